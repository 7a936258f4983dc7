package co.cyteto.cache;

import a1.d_2;

import android.content.Context;

import dao.LocalSubscribedCompanyBoardingPointDao;
import dao.NotificationDao;
import dao.NotificationDaoImpl;
import dao.SubscribedBoardingPointDaoImpl;
import dao.SubscribedCompanyDao;
import dao.SubscribedCompanyDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.runtime.l_2;
import app.runtime.r_2;
import app.runtime.u_2;

/**
 * Database with three tables; each DAO is built lazily on first request.
 */
public final class AgentDatabase_Impl extends AgentDatabase {
  /**
   * The volatile fields let the double-checked creation below publish each DAO to other threads.
   */
  public volatile SubscribedCompanyDao pointDao;

  public volatile LocalSubscribedCompanyBoardingPointDao companyDao;

  public volatile NotificationDao notificationDao;

  @Override
  public b1.b_2 d(l_2 config) {
    // The open helper version is 1; create and validate must agree with the entity classes.
    final u_2 _openCallback = new u_2(config, new u_2.a_2(1) {
      @Override
      public void a(b1.a_2 _db) {
        // Runs only on first creation; IF NOT EXISTS keeps it harmless if a table is already
        // there.
        _db.m("CREATE TABLE IF NOT EXISTS `subscribed_boarding_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `boardingPointId` INTEGER NOT NULL, `boardingName` TEXT NOT NULL, `direction` TEXT NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS `subscribed_company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `direction` TEXT NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `target` TEXT, `type` TEXT, `created_at` INTEGER NOT NULL)");
        // This row holds the schema hash, which is checked on open against the hash passed below.
        _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash must equal the first hash argument at the end of this callback, or opening
        // fails.
        _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '282ed6c4996df28278f1ffbdd21fdeae')");
      }

      @Override
      public u_2.b_2 b(b1.a_2 _db) {
        final HashMap<String, d_2.a_2> _columnsSubscribedBoardingPoint = new HashMap<String, d_2.a_2>(5);
        // For "id", the fourth argument 1 marks it as primary key position 1, and the NOT NULL
        // flag is true.
        _columnsSubscribedBoardingPoint.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSubscribedBoardingPoint.put("companyId", new d_2.a_2("companyId", "INTEGER", true, 0, null, 1));
        _columnsSubscribedBoardingPoint.put("boardingPointId", new d_2.a_2("boardingPointId", "INTEGER", true, 0, null, 1));
        _columnsSubscribedBoardingPoint.put("boardingName", new d_2.a_2("boardingName", "TEXT", true, 0, null, 1));
        _columnsSubscribedBoardingPoint.put("direction", new d_2.a_2("direction", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysSubscribedBoardingPoint = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesSubscribedBoardingPoint = new HashSet<d_2.d_3>(0);
        final d_2 _infoSubscribedBoardingPoint = new d_2("subscribed_boarding_point", _columnsSubscribedBoardingPoint, _foreignKeysSubscribedBoardingPoint, _indicesSubscribedBoardingPoint);
        // Reads the actual table info from the open database for comparison.
        final d_2 _existingSubscribedBoardingPoint = d_2.a(_db, "subscribed_boarding_point");
        if (!_infoSubscribedBoardingPoint.equals(_existingSubscribedBoardingPoint)) {
          // The failure message names the table and the entity class and shows the expected and
          // found schema.
          return new u_2.b_2(false, "subscribed_boarding_point(co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity).\n"
                  + " Expected:\n" + _infoSubscribedBoardingPoint + "\n"
                  + " Found:\n" + _existingSubscribedBoardingPoint);
        }
        final HashMap<String, d_2.a_2> _columnsSubscribedCompany = new HashMap<String, d_2.a_2>(4);
        _columnsSubscribedCompany.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSubscribedCompany.put("companyId", new d_2.a_2("companyId", "INTEGER", true, 0, null, 1));
        _columnsSubscribedCompany.put("companyName", new d_2.a_2("companyName", "TEXT", true, 0, null, 1));
        _columnsSubscribedCompany.put("direction", new d_2.a_2("direction", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysSubscribedCompany = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesSubscribedCompany = new HashSet<d_2.d_3>(0);
        final d_2 _infoSubscribedCompany = new d_2("subscribed_company", _columnsSubscribedCompany, _foreignKeysSubscribedCompany, _indicesSubscribedCompany);
        final d_2 _existingSubscribedCompany = d_2.a(_db, "subscribed_company");
        if (!_infoSubscribedCompany.equals(_existingSubscribedCompany)) {
          return new u_2.b_2(false, "subscribed_company(co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity).\n"
                  + " Expected:\n" + _infoSubscribedCompany + "\n"
                  + " Found:\n" + _existingSubscribedCompany);
        }
        final HashMap<String, d_2.a_2> _columnsNotifications = new HashMap<String, d_2.a_2>(6);
        _columnsNotifications.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        // The notification text columns are nullable, so their not-null flag is false; created_at
        // is not.
        _columnsNotifications.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("description", new d_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("target", new d_2.a_2("target", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("type", new d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("created_at", new d_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysNotifications = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesNotifications = new HashSet<d_2.d_3>(0);
        final d_2 _infoNotifications = new d_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final d_2 _existingNotifications = d_2.a(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new u_2.b_2(false, "notifications(co.cyteto.domain.entity.local.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Reached only when all three tables match.
        return new u_2.b_2(true, null);
      }
    }, "282ed6c4996df28278f1ffbdd21fdeae", "b5aaed8c892abef205748425e541285c");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context is rejected before the helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c1.c_2 _factory = (c1.c_2) config.a;
    // The factory cast above is unused; the helper is built directly with the context and name.
    return new c1.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public r_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new r_2(this, _shadowTablesMap, _viewTables, "subscribed_boarding_point", "subscribed_company", "notifications");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SubscribedCompanyDao.class, Collections.emptyList());
    _typeConvertersMap.put(LocalSubscribedCompanyBoardingPointDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public NotificationDao getTripDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads never create two instances.
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public LocalSubscribedCompanyBoardingPointDao getBidDao() {
    if (companyDao != null) {
      return companyDao;
    } else {
      synchronized(this) {
        if(companyDao == null) {
          companyDao = new SubscribedBoardingPointDaoImpl(this);
        }
        return companyDao;
      }
    }
  }

  @Override
  public SubscribedCompanyDao getCreditDao() {
    if (pointDao != null) {
      return pointDao;
    } else {
      synchronized(this) {
        if(pointDao == null) {
          pointDao = new SubscribedCompanyDaoImpl(this);
        }
        return pointDao;
      }
    }
  }
}
