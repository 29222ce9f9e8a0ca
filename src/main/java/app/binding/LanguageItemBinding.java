/*
 * Wraps an existing language row view. bind checks three child ids in order and returns a binding
 * that holds the root as a ConstraintLayout, the radio button and the name text. A missing id
 * produces a NullPointerException carrying that id's resource name, and a root that is not a
 * ConstraintLayout fails the cast.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;
import androidx.viewbinding.ViewBinding;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton languageRadio;

  @NonNull
  public final TextView languageName;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton languageRadio, @NonNull TextView languageName) {
    this.rootLayout = rootView;
    this.languageRadio = languageRadio;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_language;
      // ll_language must exist for bind to succeed, but the binding keeps no reference to it.
      LinearLayout llLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.rad_lang_selection;
      RadioButton langSelectionRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (langSelectionRadio == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass, so a missing child is reported
      // before a wrong root class is.
      return new LanguageItemBinding((ConstraintLayout) rootView, langSelectionRadio, tvLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
