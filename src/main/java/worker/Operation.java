package worker;

import app.throwing.SourceException;

/**
 * fetch and retry may block; both can be interrupted or throw SourceException.
 */
public interface Operation {

  public String getStatus();

  public String fetch() throws InterruptedException, SourceException;

  public void cancel();

  public void retry() throws InterruptedException, SourceException;

}
