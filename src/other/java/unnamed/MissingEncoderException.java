/*
 * Reports a missing source encoder, naming the data class in the message.
 */
package unnamed;

public final class MissingEncoderException extends EncoderException {
  public MissingEncoderException(Class<?> dataClass) {
    super("Failed to find source encoder for data class: " + dataClass);
  }
}
