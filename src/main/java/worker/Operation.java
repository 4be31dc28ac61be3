package worker;

import app.throwing.SourceException;

/**
 * fetch and refresh may block; both can be interrupted or throw SourceException.
 */
public interface Operation {

  public String getToken();

  public String fetch() throws InterruptedException, SourceException;

  public void refreshInBackground();

  public void refresh() throws InterruptedException, SourceException;

}
