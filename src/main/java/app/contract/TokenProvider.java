package app.contract;

import com.google.android.gms.tasks.Task;

/**
 * Token provider contract
 */
public interface TokenProvider {

  /**
   * Marker type with no members; addListener takes it as the only listener kind.
   */
  interface Listener {}

  /**
   * Get token
   *
   * @return token
   */
  String getToken();

  /**
   * Get states
   *
   * @return states
   */
  Task<String> getStates();

  /**
   * Add listener
   *
   * @param listener {@link Listener}
   */
  void addListener(Listener listener);
}
