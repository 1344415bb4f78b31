/*
 * Stores and loads ranges through RangeDao, with their localised strings kept in
 * LocalisationStringStore. Reads hand each stored entity to toRange together with cryptable. set
 * replaces a range by id: it deletes any existing range and its strings, inserts the new strings,
 * and builds Range, AttributeSetDef, AttributeGroup and Attribute models that carry the resulting
 * string ids. update then turns the nested attribute set definition into flat entity lists and
 * passes them, with the range row, to a single rangeDao.set call.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.RangeDao
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeGroupEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeSetDefEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeTagEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeUnitEntity
import com.melmetix.mobileData.localStorage.entities.ranges.RangeEntity
import com.melmetix.mobileData.model.ranges.Attribute
import com.melmetix.mobileData.model.ranges.AttributeGroup
import com.melmetix.mobileData.model.ranges.AttributeSetDef
import com.melmetix.mobileData.model.ranges.NewAttribute
import com.melmetix.mobileData.model.ranges.NewAttributeGroup
import com.melmetix.mobileData.model.ranges.NewAttributeSetDef
import com.melmetix.mobileData.model.ranges.NewRange
import com.melmetix.mobileData.model.ranges.Range
import com.melmetix.mobileData.updater.tools.crypto.Cryptable

class RangeStore(
    private val rangeDao: RangeDao,
    private val stringStore: LocalisationStringStore,
    private val cryptable: Cryptable,
) {

    // READ

    suspend fun all(): List<Range> {
        // Each stored entity is mapped with cryptable passed along; an empty table gives an empty
        // list.
        return rangeDao.all().map { it.toRange(cryptable) }
    }

    suspend fun byId(id: Int): Range? {
        return rangeDao.byId(id)?.toRange(cryptable)
    }

    // DELETE

    suspend fun delete(range: Range) {
        // Strings are gathered from the in-memory range first, and stringStore.deleteAll runs only
        // after the range rows are deleted, so the rows go before the strings they reference.
        val strings = range.strings()
        rangeDao.delete(range)
        stringStore.deleteAll(strings)
    }

    // CREATE
    suspend fun set(
        newRange: NewRange,
    ) {
        // delete existing
        byId(newRange.id)?.let {
            // Deleting the old range also deletes its strings, so calling set twice with the same
            // id does not leave the first version's strings behind.
            delete(it)
        }

        // A null attribute set skips the attribute tree, and the range is stored without an
        // attribute set definition.
        val attributeSetDef = newRange.attributes?.let {
            create(it)
        }

        // The inserted string's id becomes the range's nameStringId when update converts it to an
        // entity.
        val name = stringStore.insert(newRange.name)

        val range = newRange.create(name, attributeSetDef)

        // Nothing reaches rangeDao until this point; the strings above are already inserted.
        update(range)
    }

    /**
     * Name and description are inserted as separate strings, so each attribute adds two strings to
     * the store.
     */
    internal suspend fun create(newAttribute: NewAttribute): Attribute {
        val name = stringStore.insert(newAttribute.name)
        val description = stringStore.insert(newAttribute.description)

        return newAttribute.create(name, description)
    }

    /**
     * Recurses through nested groups: this group's name is inserted first, then every descendant
     * group's strings, then this group's attributes.
     */
    internal suspend fun create(newAttributeGroup: NewAttributeGroup): AttributeGroup {
        val name = stringStore.insert(newAttributeGroup.name)

        val groups = newAttributeGroup.groups.map {
            create(it)
        }

        val attributes = newAttributeGroup.attributes.map {
            create(it)
        }

        return newAttributeGroup.create(
            name = name,
            groups = groups,
            attributes = attributes,
        )
    }

    /**
     * A set definition has no name string; only its top-level groups and loose attributes are
     * created here.
     */
    internal suspend fun create(newDef: NewAttributeSetDef): AttributeSetDef {
        val groups = newDef.groups.map {
            create(it)
        }

        val attributes = newDef.attributes.map {
            create(it)
        }

        return newDef.create(
            groups = groups,
            attributes = attributes
        )
    }

    internal suspend fun update(range: Range) {
        val rangeEntity = range.toEntity()

        val attributes = range.attributes
        if (attributes == null) {
            rangeDao.set(
                range = rangeEntity,
            )
        } else {
            // With attributes present, the whole flattened tree is handed to rangeDao.set in the
            // same call as the range row.
            val entities = breakSetDefIntoEntities(attributes)
            rangeDao.set(
                range = rangeEntity,
                attributeSetDef = entities.attributeSetDef,
                groups = entities.groups,
                attributes = entities.attributes,
                attributeUnits = entities.attributeUnits,
                attributeTags = entities.attributeTags,
            )
        }
    }

    /**
     * Walks the tree depth-first, and the nested functions append to the four shared lists below.
     * Every row carries the set definition id, and top-level attributes and groups get a null
     * group id or parent id.
     */
    private fun breakSetDefIntoEntities(attributeSetDef: AttributeSetDef): AttributeSetDefEntities {
        val allGroups = mutableListOf<AttributeGroupEntity>()
        val allAttributes = mutableListOf<AttributeEntity>()
        val allUnits = mutableListOf<AttributeUnitEntity>()
        val allTags = mutableListOf<AttributeTagEntity>()

        fun addAttribute(
            setDefId: Int,
            attribute: Attribute,
            groupId: Int?,
        ) {
            // A null unit list adds nothing. Each unit key becomes its own row: attribute 7 with
            // units a and b in set 3 yields rows (7, a, 3) and (7, b, 3).
            attribute.units?.let {
                allUnits.addAll(
                    it.map { unit ->
                        AttributeUnitEntity(
                            attributeId = attribute.id,
                            unitKey = unit,
                            attributeSetDefId = setDefId
                        )
                    }
                )
            }
            // Tags follow the same rule as units, one row per tag value.
            attribute.tags?.let {
                allTags.addAll(
                    it.map { tag ->
                        AttributeTagEntity(
                            attributeId = attribute.id,
                            value = tag,
                            attributeSetDefId = setDefId
                        )
                    }
                )
            }
            allAttributes.add(attribute.toEntity(setDefId =  setDefId, groupId = groupId))
        }

        fun addAttributes(
            setDefId: Int,
            attributes: List<Attribute>,
            groupId: Int?,
        ) {
            attributes.forEach {
                addAttribute(
                    setDefId = setDefId,
                    attribute = it,
                    groupId = groupId,
                )
            }
        }

        fun addGroup(
            setDefId: Int,
            attributeGroup: AttributeGroup,
            parentGroupId: Int?,
        ) {
            // The group's own attributes are linked to it through groupId.
            addAttributes(
                setDefId = setDefId,
                attributes = attributeGroup.attributes,
                groupId = attributeGroup.id,
            )
            // Nested groups recurse with this group's id as their parent.
            attributeGroup.groups.forEach {
                addGroup(setDefId, it, attributeGroup.id)
            }

            // The group row is added only after all its descendants, so in allGroups children come
            // before parents: group 1 holding group 2 gives the order 2, 1.
            allGroups.add(
                attributeGroup.toEntity(setDefId = setDefId, parentGroupId = parentGroupId)
            )
        }

        fun addGroups(
            setDefId: Int,
            groups: List<AttributeGroup>,
            parentGroupId: Int?,
        ) {
            groups.forEach {
                addGroup(setDefId, it, parentGroupId)
            }
        }

        // Loose attributes are added before any group, so they come first in allAttributes.
        addAttributes(attributeSetDef.id, attributeSetDef.attributes, null)
        addGroups(attributeSetDef.id, attributeSetDef.groups, null)

        return AttributeSetDefEntities(
            attributeSetDef = attributeSetDef.toEntity(),
            groups = allGroups.toList(),
            attributes = allAttributes.toList(),
            attributeUnits = allUnits.toList(),
            attributeTags = allTags.toList()
        )
    }

    /**
     * Only string ids are stored, not the text, so the strings must already exist in stringStore.
     */
    private fun Attribute.toEntity(
        setDefId: Int,
        groupId: Int?,
    ): AttributeEntity = AttributeEntity(
        attributeId = id,
        attributeSetDefId = setDefId,
        groupId = groupId,
        nameStringId = name.id,
        descriptionStringId = description.id,
        order = order,
        type = type,
        measure = measure,
    )

    private fun AttributeGroup.toEntity(
        setDefId: Int,
        parentGroupId: Int?,
    ): AttributeGroupEntity = AttributeGroupEntity(
        attributeGroupId = id,
        attributeSetDefId = setDefId,
        parentGroupId = parentGroupId,
        order = order,
        nameStringId = name.id,
    )

    private fun AttributeSetDef.toEntity(): AttributeSetDefEntity {
        return AttributeSetDefEntity(attributeSetDefId = id)
    }

    /**
     * attributeSetDefId is null when the range has no attributes, matching the branch in update.
     */
    private fun Range.toEntity(): RangeEntity {
        return RangeEntity(
            rangeId = id,
            type = type,
            nameStringId = name.id,
            key = key,
            parentKey = parentKey,
            attributeSetDefId = attributes?.id
        )
    }

    /**
     * Bundles the flattened rows so that breakSetDefIntoEntities can return all of them together.
     */
    private data class AttributeSetDefEntities(
        val attributeSetDef: AttributeSetDefEntity,
        val groups: List<AttributeGroupEntity>,
        val attributes: List<AttributeEntity>,
        val attributeUnits: List<AttributeUnitEntity>,
        val attributeTags: List<AttributeTagEntity>,
    )

}
