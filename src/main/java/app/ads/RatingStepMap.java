/*
 * Maps each RatingStep ordinal to a case number for switches: DOWNLOAD to 1, MEDIA_BP to 2,
 * RECOVERY_BP to 3, any other constant to 0.
 */
package app.ads;

import recover.deleted.messages.messagesrestore.helper.enums.RatingStep;

// Ordinal lookup table for switches over RatingStep
public abstract class RatingStepMap {
   public static final int[] $SwitchMap$recover$deleted$messages$messagesrestore$helper$enums$RatingStep;

   static {
      int[] table = new int[RatingStep.values().length];
      try {
         table[RatingStep.DOWNLOAD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         table[RatingStep.MEDIA_BP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         table[RatingStep.RECOVERY_BP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$recover$deleted$messages$messagesrestore$helper$enums$RatingStep = table;
   }
}
