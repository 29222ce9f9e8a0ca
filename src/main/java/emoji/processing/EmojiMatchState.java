/*
 * Tracks the progress of one match that starts at rootNode, a BannerShimmerBinding. rootNode and
 * the allowlist settings are fixed at construction, while currentNode, cursor, pendingNode,
 * codePoint and state change as matching moves on. reset puts state back to 1, currentNode back to
 * the root and cursor back to 0, but leaves pendingNode and codePoint as they are.
 */
package emoji.processing;

import java.util.Arrays;

import metadata.MetadataEntry;

public final class EmojiMatchState {
    public final BannerShimmerBinding rootNode;

    public final int[] allowlist;

    public final boolean useAllowlist;

    public BannerShimmerBinding currentNode;

    public int cursor;

    public BannerShimmerBinding pendingNode;

    public int codePoint;

    public int state;

    public EmojiMatchState(BannerShimmerBinding node, boolean useUserDefined, int[] allowlist) {
        this.state = 1;
        this.rootNode = node;
        this.currentNode = node;
        this.useAllowlist = useUserDefined;
        this.allowlist = allowlist;
    }

    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.cursor = 0;
    }

    /**
     * Returns true in three cases: the current node's metadata has a nonzero byte at the offset
     * from offsetOf(6), codePoint is U+FE0F, or useAllowlist is set and allowlist is null or lacks
     * the node's first code point. That last test uses binarySearch, so allowlist must be sorted.
     */
    public final boolean isEmoji() {
        MetadataEntry data = this.currentNode.data.getMetadataEntry();
        int offset = data.offsetOf(6);
        if (offset != 0 && data.buffer.get(offset + data.position) != 0) {
            return true;
        }
        // U+FE0F, the emoji presentation selector
        if (this.codePoint == 65039) {
            return true;
        }
        if (this.useAllowlist) {
            int[] iArr = this.allowlist;
            if (iArr == null) {
                return true;
            }
            return Arrays.binarySearch(iArr, this.currentNode.data.getCodepointAt(0)) < 0;
        }
        return false;
    }



}
