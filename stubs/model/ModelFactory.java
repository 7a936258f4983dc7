/*
 * Stand-in for a library internal that inject/home/ActivityResultCallbacks (a copied library helper
 * that no job reaches) names; no served library has it. Members called only.
 */
package model;

public final class ModelFactory {
    private ModelFactory() {
    }

    public static ModelBuilder builder() {
        return new ModelImpl.BuilderImpl();
    }

    /** Builds one stored record: its name and type (the data is set on ModelImpl.BuilderImpl). */
    public interface ModelBuilder {
        ModelBuilder setName(String name);

        ModelBuilder setType(Integer type);
    }
}
