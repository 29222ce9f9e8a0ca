/*
 * Holds a mutable list of entries; toString prints the class name followed by a toList copy of
 * them.
 */
package definitions;

import collections.ListUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class DefinitionParameters {
   public final List entries = (List)(new ArrayList());

   @Override
   public final String toString() {
      return "DefinitionParameters" + ListUtilsKt.toList((Iterable)this.entries);
   }
}
