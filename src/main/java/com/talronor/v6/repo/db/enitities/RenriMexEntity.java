/*
 * Declares an empty Room entity class that has no columns of its own.
 */
package com.talronor.v6.repo.db.enitities;

import androidx.room.Entity;

@Entity
public class RenriMexEntity {
}
