/*
 * The three kinds of value a WarplaneModuleProperty can hold, in a form the code can read and
 * cast.
 */
package wgn.api.wotobject.encyclopedia;

public enum WarplaneModulePropertyValueType {

	STRING, DOUBLE, INT
}
