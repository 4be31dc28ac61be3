package app.codec;

public @interface ProtoField {
  int tag();

  enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
  }

  /**
   * Integer encoding used for the annotated field.
   */
  IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
