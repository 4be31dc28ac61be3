package service;

import java.io.Serializable;

/**
 * Key of a service's entry in the sign-in client's stored maps.
 */
public abstract class ServiceKey implements Serializable {
}
