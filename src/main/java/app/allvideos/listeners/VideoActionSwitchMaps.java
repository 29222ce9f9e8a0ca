/*
 * Builds two tables that map the ordinal of an enum constant to a small case number, one for
 * VideoListRowAction and one for VideoSortType. They are built once, when the class is first
 * initialized. Slots for constants that are not listed stay 0, which matches no case.
 */
package app.allvideos.listeners;

import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowAction;
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortType;

// Maps enum ordinals to the case labels used by switch statements
public abstract class VideoActionSwitchMaps {
   public static final int[] $SwitchMap$recover$deleted$messages$messagesrestore$helper$enums$VideoListRowAction;
   public static final int[] $SwitchMap$recover$deleted$messages$messagesrestore$helper$enums$VideoSortType;

   static {
      // The array length is the enum's constant count, so every ordinal is a valid index.
      int[] actionCases = new int[VideoListRowAction.values().length];
      try {
         // A missing constant throws NoSuchFieldError, which is caught so its slot stays 0 and
         // class setup still completes.
         actionCases[VideoListRowAction.VIEW_FILE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         actionCases[VideoListRowAction.SHARE_FILE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         actionCases[VideoListRowAction.RENAME_FILE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         actionCases[VideoListRowAction.DELETE_FILE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$recover$deleted$messages$messagesrestore$helper$enums$VideoListRowAction = actionCases;
      // Same scheme for sorting: NAME maps to 1, DATE to 2, SIZE to 3 and LENGTH to 4, whatever
      // their ordinals are.
      int[] sortCases = new int[VideoSortType.values().length];
      try {
         sortCases[VideoSortType.NAME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         sortCases[VideoSortType.DATE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         sortCases[VideoSortType.SIZE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         sortCases[VideoSortType.LENGTH.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$recover$deleted$messages$messagesrestore$helper$enums$VideoSortType = sortCases;
   }
}
