package app.contract;

import ui.MyCreditFragment;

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
  MyCreditFragment<String> getStates();

  /**
   * Add listener
   *
   * @param listener {@link Listener}
   */
  void addListener(Listener listener);
}
