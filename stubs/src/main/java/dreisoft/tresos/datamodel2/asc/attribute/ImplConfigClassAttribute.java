// Stand-in for the host's implementation configuration class attribute; only the class kind that the
// read-only check takes is here.
package dreisoft.tresos.datamodel2.asc.attribute;

public class ImplConfigClassAttribute {

    public static class ConfigClass {

        public enum TYPE {
            VALUE
        }
    }
}
