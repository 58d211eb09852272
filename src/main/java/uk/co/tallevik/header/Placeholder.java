/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package uk.co.tallevik.header;

public final class Placeholder {

}
