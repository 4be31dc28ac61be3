/*
 * Three priority levels; Event2.create always assigns DEFAULT.
 */
package app.events2;

public enum Priority{
    DEFAULT,
    VERY_LOW,
    HIGHEST;

}
