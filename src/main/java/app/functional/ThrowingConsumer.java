package app.functional;

/**
 * Consumer that can throw
 *
 * @param <T> The type of the input to the operation
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
  /**
   * Performs this operation on the given argument.
   *
   * @param t the input argument
   */
  void accept(T t) throws Throwable;
}
