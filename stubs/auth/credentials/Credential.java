// Stand-in for firebase-messaging's package-private TopicOperation: only the members this project's code calls.
package auth.credentials;

public final class Credential {
    public final String first;
    public final String second;

    public Credential(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
