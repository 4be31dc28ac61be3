package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Empty ViewModel with no state; it adds nothing to the base class.
 */
public class AppViewModel extends ViewModel {
}
