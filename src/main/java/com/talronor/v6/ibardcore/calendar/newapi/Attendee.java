/*
 * Attendee row mapped with ORMLite. It has a generated id, a reference to its Event, optional name
 * and email columns, and three enum columns. Each enum setter takes an int and uses it as an
 * ordinal index into values(). Each constant's getValue equals its ordinal, so for example
 * setAttendee_status(2) gives ATTENDEE_STATUS_DECLINED, whose getValue is 2.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import com.j256.ormlite.field.DatabaseField;

public class Attendee {
    /**
     * Values run 0 to 4 in declaration order, so each getValue equals its ordinal.
     */
    public enum AttendeeRelationshipType {
        RELATIONSHIP_NONE(0),
        RELATIONSHIP_ATTENDEE(1),
        RELATIONSHIP_ORGANIZER(2),
        RELATIONSHIP_PERFORMER(3),
        RELATIONSHIP_SPEAKER(4);

        private int _value;

        AttendeeRelationshipType(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    /**
     * Values run 0 to 3 in order, matching their ordinals.
     */
    public enum AttendeeType {
        TYPE_NONE(0),
        TYPE_REQUIRED(1),
        TYPE_OPTIONAL(2),
        TYPE_RESOURCE(3);

        private int _value;

        AttendeeType(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    /**
     * Values run 0 to 4 in order, matching their ordinals.
     */
    public enum AttendeeStatusType {
        ATTENDEE_STATUS_NONE(0),
        ATTENDEE_STATUS_ACCEPTED(1),
        ATTENDEE_STATUS_DECLINED(2),
        ATTENDEE_STATUS_INVITED(3),
        ATTENDEE_STATUS_TENTATIVE(4);

        private int _value;

        AttendeeStatusType(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    /**
     * ORMLite builds rows through a no-argument constructor.
     */
    public Attendee() {

    }

    /**
     * Assigned by the database when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Stored as the event's id. With foreignAutoRefresh, the full Event is loaded whenever an
     * Attendee is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    protected Event event;

    @DatabaseField(canBeNull = true)
    private String attendee_name;

    @DatabaseField(canBeNull = true)
    private String attendee_email;

    @DatabaseField(canBeNull = true)
    private AttendeeRelationshipType attendee_relationship;

    @DatabaseField(canBeNull = true)
    private AttendeeStatusType attendee_status;

    @DatabaseField(canBeNull = true)
    private AttendeeType attendee_type;

    public String getAttendee_email() {
        return attendee_email;
    }

    public String getAttendee_name() {
        return attendee_name;
    }

    public AttendeeRelationshipType getAttendee_relationship() {
        return attendee_relationship;
    }

    public AttendeeStatusType getAttendee_status() {
        return attendee_status;
    }

    public AttendeeType getAttendee_type() {
        return attendee_type;
    }

    public Event getEvent() {
        return event;
    }

    public int getId() {
        return id;
    }

    public void setAttendee_email(String attendee_email) {
        this.attendee_email = attendee_email;
    }

    public void setAttendee_name(String attendee_name) {
        this.attendee_name = attendee_name;
    }

    /**
     * Indexes values() by ordinal. An int outside 0 to 4, including a negative one, throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setAttendee_relationship(int attendee_relationship) {
        AttendeeRelationshipType[] types = AttendeeRelationshipType.values();
        this.attendee_relationship = types[attendee_relationship];
    }

    /**
     * Same ordinal lookup. Valid inputs are 0 to 4.
     */
    public void setAttendee_status(int attendee_status) {
        AttendeeStatusType[] types = AttendeeStatusType.values();
        this.attendee_status = types[attendee_status];
    }

    /**
     * Same ordinal lookup. Valid inputs are 0 to 3.
     */
    public void setAttendee_type(int attendee_type) {
        AttendeeType[] types = AttendeeType.values();
        this.attendee_type = types[attendee_type];

    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
