package common;

import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.sessions.DatabaseLogin;
import org.eclipse.persistence.sessions.Session;

/**
 * Points the persistence unit at another database when the system property
 * javax.persistence.jdbc.url is set (the tests use their own database).
 */
public class DatabaseUrl implements SessionCustomizer {

    @Override
    public void customize(Session session) {
        String url = System.getProperty("javax.persistence.jdbc.url");
        if (url != null) {
            ((DatabaseLogin) session.getDatasourceLogin()).setURL(url);
        }
    }
}
