// Stand-in for the host's memento: the values a wizard keeps, by key, and child mementos in order.
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Memento {

    private final String id;
    private final AbstractMementoFactory factory;
    private final Map<String, String> values = new HashMap<>();
    private final List<Memento> children = new ArrayList<>();

    public Memento(String id, AbstractMementoFactory factory) {
        this.id = id;
        this.factory = factory;
    }

    public String getString(String key) {
        return values.get(key);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    /** False when unset. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, String.valueOf(value));
    }

    /** The named child, made when missing. */
    public Memento setMemento(String childId) {
        for (Memento child : children) {
            if (childId.equals(child.id)) {
                return child;
            }
        }
        Memento child = factory.getMemento(this, childId);
        children.add(child);
        return child;
    }

    /** A new unnamed child after the others. */
    public Memento setMemento() {
        Memento child = factory.getMemento(this, null);
        children.add(child);
        return child;
    }

    public List<Memento> getChildren() {
        return children;
    }

    public void unsetAllChildren() {
        children.clear();
    }
}
