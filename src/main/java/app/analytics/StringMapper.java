/*
 * Declares one operation that combines two strings into a single string.
 */
package app.analytics;

public interface StringMapper
{

    String transform(String first, String second);
}
