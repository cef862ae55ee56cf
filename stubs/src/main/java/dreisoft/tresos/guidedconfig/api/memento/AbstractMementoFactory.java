// Stand-in for the host's memento factory, which makes a wizard's mementos.
package dreisoft.tresos.guidedconfig.api.memento;

public abstract class AbstractMementoFactory {

    public abstract Memento getMemento(Memento parent, String id);
}
