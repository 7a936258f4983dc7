/*
 * Stand-in for a library internal that inject/home/ActivityResultCallbacks (a copied library helper
 * that no job reaches) names; no served library has it. Members called only.
 */
package model;

/** One stored record: name, type and raw data. */
public final class ModelImpl {
    public final String name;
    public final Integer type;
    public final byte[] data;

    ModelImpl(String name, Integer type, byte[] data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    public static final class BuilderImpl implements ModelFactory.ModelBuilder {
        public String name;
        public Integer type;
        public byte[] data;

        @Override
        public ModelFactory.ModelBuilder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public ModelFactory.ModelBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        public ModelImpl build() {
            return new ModelImpl(name, type, data);
        }
    }
}
