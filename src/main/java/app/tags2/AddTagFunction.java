package app.tags2;

/**
 * Adapts a FileTagAction to a Function; each input must be a String tag value passed to addTag2.
 */
public final class AddTagFunction implements java.util.function.Function {
  public final FileTagAction tagger;

  public final queue.RequestQueue context;

  public AddTagFunction(FileTagAction tagger, queue.RequestQueue context) {
    this.tagger = tagger;
    this.context = context;
  }

  @Override
  public final Object apply(Object object) {
    {
      String tag = (String) object;

      return FileTagAction.addTag2(tagger, context, tag);
    }
  }
}
