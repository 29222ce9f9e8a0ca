/*
 * Supplies a Set of int arrays built by c_2.i().
 */
package emoji.processing;

import java.util.Set;

public abstract class IntArraySetFactory {

    public static Set<int[]> createIntArraySet() {
        return com.bumptech.glide.c_2.i();
    }


}
