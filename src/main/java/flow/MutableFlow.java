/*
 * Joins Flow and FlowCollector, so one object can be both collected and fed through emit.
 */
package flow;

public interface MutableFlow extends Flow, FlowCollector {
}
