// Runs inside Maven (gmavenplus, phase initialize). The Kotlin plugin cannot leave files of a source root out, so the
// build compiles a copy of src/main/java made without the files listed in the pom's <kept.out> property
// (paths relative to src/main/java, separated by white space). The copy is target/main-java.
def src = new File(project.basedir, 'src/main/java')
def out = new File(project.build.directory, 'main-java')
def keptOut = (project.properties['kept.out'] ?: '').split(/\s+/).findAll { it } as Set
def missing = keptOut.findAll { !new File(src, it).isFile() }
if (missing) throw new IllegalStateException("kept.out names files that do not exist: ${missing}")
out.deleteDir()
int n = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (rel in keptOut) return
    def copy = new File(out, rel)
    copy.parentFile.mkdirs()
    copy.bytes = f.bytes
    copy.lastModified = f.lastModified()
    n++
}
log.info("sources in the build: ${n}; kept out: ${keptOut.size()}")
