/*
 * Extends the generic keyed DAO contract with explicit delete and insert operations for AuthData
 * rows.
 */
package app.db.dao;

import com.talronor.v6.ibardcore.db.models.AuthData;

public interface AuthDataDao extends GenericDao<AuthData, String> {

    void deleteAuthData(AuthData authData);

    void insertAuthData(AuthData authData);

}
