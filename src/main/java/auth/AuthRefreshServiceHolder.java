package auth;

import api.AuthRefreshApi;

/**
 * Holds an AuthRefreshApi that may be assigned later. delegate stays null until set.
 */
public final class AuthRefreshServiceHolder {
  public AuthRefreshApi delegate;
}
