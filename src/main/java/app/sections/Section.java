/*
 * Contract for app sections: each one reports a string key through getKey.
 */
package app.sections;

public interface Section {

    String getKey();

}
