package app.tags2;

/**
 * Adapts a FileTagAction to a Function; each input must be a String tag value passed to addTag.
 */
public final class AddTagFunction implements java.util.function.Function {
  public final FileTagAction tagger;

  public final queue.RequestQueue requestQueue;

  public AddTagFunction(FileTagAction tagger, queue.RequestQueue requestQueue) {
    this.tagger = tagger;
    this.requestQueue = requestQueue;
  }

  @Override
  public final Object apply(Object object) {
    {
      String tag = (String) object;

      return FileTagAction.addTag(tagger, requestQueue, tag);
    }
  }
}
