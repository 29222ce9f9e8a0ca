/*
 * Holds a fixed static table of three int values; nothing in this class reads or changes it.
 */
package ads;

public abstract class AdLayoutIds {
    public static final int[] layoutIds = {
            2130969322,
            2130969555,
            2130969727
    };
}
