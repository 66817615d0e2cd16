/*
 * Maps card template rows to the CardTemplate table and plugs them into the Entity machinery. The
 * base class calls getInternalDao, getDatabaseLock and jsonToDescriptor, and this class answers
 * with its own DAO, its own monitor and its own descriptor type. The DAO and the parser are
 * static, so all card templates share them.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.CardTemplateDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A card template of a layout. One listed by its layout without a version is a shell, which the
 * layout's refresh refreshes on its own.
 */
@DatabaseTable(tableName = "CardTemplate")
public class CardTemplate extends Entity<CardTemplate> {

    /**
     * The laid-out description of a card that DistilledCardTemplate derives its values from.
     */
    public static class CardBlueprint {
    }

    public enum GroupAlignment {
        TOP,
        MIDDLE,
        BOTTOM
    }

    public enum TextAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static EntityDeliveryServiceParser _entityParser;

    /**
     * Created on the first getDao call and reused after that; _persistenceManager must be injected
     * before that call.
     */
    static Dao<CardTemplate, String> _dao = null;

    /**
     * Entity.persist synchronizes on this monitor around each write, so writes of card templates
     * never overlap.
     */
    public static final Object DATABASE_LOCK = new Object();


    /**
     * No-arg constructor for rows that ORMLite reads back; Entity marks those as already
     * persisted.
     */
    CardTemplate() {
    }

    public CardTemplate(EntityDescriptor desc) {
        super(desc);
    }

    public static Dao<CardTemplate, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(CardTemplate.class);
        }
        return _dao;
    }

    @Override
    public String getType() {
        return "CardTemplate";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        // Parses into CardTemplateDescriptor rather than the base descriptor type.
        return _entityParser.parse(json, CardTemplateDescriptor.class);
    }

    @Override
    protected Dao<CardTemplate, String> getInternalDao() throws SQLException {
        return getDao();
    }

    @Override
    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }
}
