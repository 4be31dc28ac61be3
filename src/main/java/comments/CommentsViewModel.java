/*
 * Holds one untyped live data value for comments, which callers set and observe through
 * getComments.
 */
package comments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CommentsViewModel extends ViewModel {
  private MutableLiveData comments = new MutableLiveData<>();

  public MutableLiveData getComments() {
    return comments;
  }
}
