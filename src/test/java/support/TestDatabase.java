package support;

import common.LoginInfo;

import entity.User;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Reloads the schema into the test database (the URL pom.xml hands the tests), empties the
 * shared cache and signs in the schema's user.
 */
public final class TestDatabase {

    public static EntityManager reset() throws Exception {
        String url = System.getProperty("javax.persistence.jdbc.url");
        String schema = new String(TestDatabase.class.getResourceAsStream("/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
        try (Connection connection = DriverManager.getConnection(url + "?allowMultiQueries=true", "payroll", "payroll");
                Statement statement = connection.createStatement()) {
            String database = connection.getCatalog();
            statement.execute("DROP DATABASE " + database + "; CREATE DATABASE " + database + "; USE " + database);
            statement.execute(schema);
        }
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("PU");
        factory.getCache().evictAll();
        EntityManager entityManager = factory.createEntityManager();
        LoginInfo.setUser(entityManager.find(User.class, "ADMIN"));
        return entityManager;
    }

    /** Runs SQL statements on the test database, for data a test needs but no form enters. */
    public static void execute(EntityManager entityManager, String... statements) {
        entityManager.getTransaction().begin();
        for (String sql : statements) {
            entityManager.createNativeQuery(sql).executeUpdate();
        }
        entityManager.getTransaction().commit();
    }
}
