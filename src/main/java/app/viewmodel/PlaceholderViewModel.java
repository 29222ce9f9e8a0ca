/*
 * A ViewModel with no fields or behaviour of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {
}
