package common.model;

import java.io.Serializable;

/**
 * Abstract {@link Serializable} base class for models.
 */
public abstract class PersistableBase implements Serializable {
}
