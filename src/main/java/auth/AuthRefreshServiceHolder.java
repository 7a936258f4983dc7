package auth;

import api.AuthRefreshApi;

/**
 * Holds an AuthRefreshApi that may be assigned later. authRefreshApi stays null until set.
 */
public final class AuthRefreshServiceHolder {
  public AuthRefreshApi authRefreshApi;
}
