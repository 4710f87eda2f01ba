/*
 * Turns a parcel back into one of five record types, chosen once by the integer given to the
 * constructor, and allocates arrays of the matching type. Each branch of createFromParcel follows
 * the same pattern: it gets an end position from r1_2.E and starts every field at a default. It
 * then reads one header int at a time, using the header's low 16 bits as a field id to route the
 * value into a local, until the parcel position reaches the end. After the loop r1_2.m is called
 * with the same end, and the locals go to the record's constructor in a fixed order.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.r1_2;

// Builds one of several parcelable types, selected by type
public final class MultiParcelCreator implements Parcelable.Creator
{

    /**
     * Selects the record type for both methods: 0 is LockedFabListener, 1 is UserEvent, 2 is
     * UserPropertyValue, 3 is ConditionalPropertyValue, and any other value is
     * ConditionalPropertyRecord. UserEvent.CREATOR passes 1.
     */
    public final int type;

    /**
     * No range check is made, so a value outside 0 to 3, such as 7 or -1, behaves exactly like 4.
     */
    public MultiParcelCreator(int type)
    {
        this.type = type;
    }

    /**
     * The component type follows the same mapping as createFromParcel, so the arrays and the
     * single instances from one creator always agree; a negative size throws
     * NegativeArraySizeException, as Java array creation does.
     */
    public final Object[] newArray(int size)
    {
        switch(type) {
            case 0: return new LockedFabListener[size];
            case 1: return new UserEvent[size];
            case 2: return new UserPropertyValue[size];
            case 3: return new ConditionalPropertyValue[size];
            default: return new ConditionalPropertyRecord[size];
        }
    }

    /**
     * Case 0 only breaks out of the switch, so its LockedFabListener is built by the code after
     * the switch, while every other branch returns from inside it. The default branch, though
     * written first, takes every value other than 0 to 3.
     */
    public final Object createFromParcel(Parcel parcel)
    {
        switch(type) {
            default: {
                // end marks where this record's data stops; the loop below reads headers only
                // while the parcel position is before it.
                int end = r1_2.E(parcel);
                // A field whose id never appears keeps its initial value: null for objects, 0 for
                // longs and false for the boolean. For example, a record with no field 6 comes
                // back with boolField6 false.
                String stringField3 = null;
                UserPropertyValue propertyField4 = null;
                String stringField7 = null;
                UserEvent eventField8 = null;
                UserEvent eventField10 = null;
                UserEvent eventField12 = null;
                String stringField2 = null;
                long longField9 = 0L;
                long longField11 = 0L;
                long longField5 = 0L;
                boolean boolField6 = false;
                while (parcel.dataPosition() < end)  {
                    // The whole header is passed on to the value reader, but only its low 16 bits,
                    // kept by the cast to char, choose the field. A header of 0x00040003, for
                    // example, selects id 3.
                    int header = parcel.readInt();
                    // The ids run from 2 to 12, with no id 1 in this record.
                    switch((char)header) {
                        case 2: // '\002'
                            stringField2 = r1_2.h(parcel, header);
                            break;

                        case 3: // '\003'
                            stringField3 = r1_2.h(parcel, header);
                            break;

                        case 4: // '\004'
                            // Field 4 and the UserEvent fields 8, 10 and 12 are read through their
                            // type's CREATOR and then cast, so that CREATOR must produce that
                            // exact type or the cast throws ClassCastException.
                            propertyField4 = (UserPropertyValue)r1_2.g(parcel, header, UserPropertyValue.CREATOR);
                            break;

                        case 5: // '\005'
                            longField5 = r1_2.x(parcel, header);
                            break;

                        case 6: // '\006'
                            boolField6 = r1_2.v(parcel, header);
                            break;

                        case 7: // '\007'
                            stringField7 = r1_2.h(parcel, header);
                            break;

                        case 8: // '\b'
                            eventField8 = (UserEvent)r1_2.g(parcel, header, UserEvent.CREATOR);
                            break;

                        case 9: // '\t'
                            longField9 = r1_2.x(parcel, header);
                            break;

                        case 10: // '\n'
                            eventField10 = (UserEvent)r1_2.g(parcel, header, UserEvent.CREATOR);
                            break;

                        case 11: // '\013'
                            longField11 = r1_2.x(parcel, header);
                            break;

                        case 12: // '\f'
                            eventField12 = (UserEvent)r1_2.g(parcel, header, UserEvent.CREATOR);
                            break;

                        // Ids not listed above are handed to r1_2.C together with the header
                        // instead of being stored.
                        default:
                            r1_2.C(parcel, header);
                            break;
                    }
                }
                // Called with the same end once the loop stops; every branch keeps the order of
                // end, then loop, then this call.
                r1_2.m(parcel, end);
                // The arguments follow field ids 2 through 12 and must match the
                // ConditionalPropertyRecord constructor's parameter order. Several neighbouring
                // arguments share a type, so a swap would still compile.
                return new ConditionalPropertyRecord(stringField2, stringField3, propertyField4, longField5, boolField6, stringField7, eventField8, longField9, eventField10, longField11, eventField12);
            }

            // Reads ids 2 to 5 in the layout UserEvent.writeToParcel writes: name is 2, params 3,
            // origin 4 and timestamp 5.
            case 1: { // '\001'
                int end = r1_2.E(parcel);
                long timestamp = 0L;
                LockedFabListener params = null;
                String origin = null;
                String name = null;
                while (parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    // Uses the same low-16-bit field id as the other branches, tested with an if
                    // chain instead of a switch.
                    char field = (char)header;
                    if (field == '\002') {
                        name = r1_2.h(parcel, header);
                    } else if (field == '\003') {
                        params = (LockedFabListener)r1_2.g(parcel, header, LockedFabListener.CREATOR);
                    } else if (field == '\004') {
                        origin = r1_2.h(parcel, header);
                    } else if (field == '\005') {
                        timestamp = r1_2.x(parcel, header);
                    } else {
                        r1_2.C(parcel, header);
                    }
                }
                r1_2.m(parcel, end);
                // An absent id leaves name, params or origin null and timestamp 0.
                return new UserEvent(name, params, origin, timestamp);
            }

            // This is the only branch with a field id 1, and the only one where numbers can be
            // absent: fields 4, 5 and 8 are boxed so that null stands for no value.
            case 2: { // '\002'
                int end = r1_2.E(parcel);
                String stringField2 = null;
                Long longField4 = null;
                Float floatField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                long longField3 = 0L;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                    case 1: // '\001'
                        intField1 = r1_2.w(parcel, header);
                        break;

                    case 2: // '\002'
                        stringField2 = r1_2.h(parcel, header);
                        break;

                    case 3: // '\003'
                        longField3 = r1_2.x(parcel, header);
                        break;

                    case 4: // '\004'
                        // The value r1_2.y returns is used as a size. A size of 0 yields null with
                        // nothing read; any other size goes to r1_2.I with 8, the byte width of
                        // the long read next.
                        int longSize = r1_2.y(parcel, header);
                        if (longSize == 0) {
                            longField4 = null;
                        } else {
                            r1_2.I(parcel, longSize, 8);
                            longField4 = Long.valueOf(parcel.readLong());
                        }
                        break;

                    case 5: // '\005'
                        // Same pattern as field 4, with 4, the byte width of a float.
                        int floatSize = r1_2.y(parcel, header);
                        if (floatSize == 0) {
                            floatField5 = null;
                        } else {
                            r1_2.I(parcel, floatSize, 4);
                            floatField5 = Float.valueOf(parcel.readFloat());
                        }
                        break;

                    case 6: // '\006'
                        stringField6 = r1_2.h(parcel, header);
                        break;

                    case 7: // '\007'
                        stringField7 = r1_2.h(parcel, header);
                        break;

                    case 8: // '\b'
                        // Same pattern with 8 for a double; a field written with size 0 and a
                        // field never written both end up null.
                        int doubleSize = r1_2.y(parcel, header);
                        if (doubleSize == 0) {
                            doubleField8 = null;
                        } else {
                            r1_2.I(parcel, doubleSize, 8);
                            doubleField8 = Double.valueOf(parcel.readDouble());
                        }
                        break;

                    default:
                        r1_2.C(parcel, header);
                        break;
                    }
                }
                r1_2.m(parcel, end);
                // The constructor takes the values in field-id order, 1 through 8.
                return new UserPropertyValue(intField1, stringField2, longField3, longField4, floatField5, stringField6, stringField7, doubleField8);
            }

            // This record has the most fields, ids 2 to 19, and unlike the other branches several
            // of its defaults are not zero.
            case 3: { // '\003'
                int end = r1_2.E(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                int intField15 = 0;
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                // An absent field 11 gives -2147483648 rather than 0, and absent fields 9, 16 and
                // 17 give true. Among the booleans, only fields 10 and 18 default to false.
                long longField11 = -2147483648L;
                boolean boolField9 = true;
                boolean boolField16 = true;
                boolean boolField17 = true;
                boolean boolField10 = false;
                boolean boolField18 = false;
                while (parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2: // '\002'
                            stringField2 = r1_2.h(parcel, header);
                            break;

                        case 3: // '\003'
                            stringField3 = r1_2.h(parcel, header);
                            break;

                        case 4: // '\004'
                            stringField4 = r1_2.h(parcel, header);
                            break;

                        case 5: // '\005'
                            stringField5 = r1_2.h(parcel, header);
                            break;

                        case 6: // '\006'
                            longField6 = r1_2.x(parcel, header);
                            break;

                        case 7: // '\007'
                            longField7 = r1_2.x(parcel, header);
                            break;

                        case 8: // '\b'
                            stringField8 = r1_2.h(parcel, header);
                            break;

                        case 9: // '\t'
                            boolField9 = r1_2.v(parcel, header);
                            break;

                        case 10: // '\n'
                            boolField10 = r1_2.v(parcel, header);
                            break;

                        case 11: // '\013'
                            longField11 = r1_2.x(parcel, header);
                            break;

                        case 12: // '\f'
                            stringField12 = r1_2.h(parcel, header);
                            break;

                        case 13: // '\r'
                            longField13 = r1_2.x(parcel, header);
                            break;

                        case 14: // '\016'
                            longField14 = r1_2.x(parcel, header);
                            break;

                        case 15: // '\017'
                            intField15 = r1_2.w(parcel, header);
                            break;

                        case 16: // '\020'
                            boolField16 = r1_2.v(parcel, header);
                            break;

                        case 17: // '\021'
                            boolField17 = r1_2.v(parcel, header);
                            break;

                        case 18: // '\022'
                            boolField18 = r1_2.v(parcel, header);
                            break;

                        case 19: // '\023'
                            stringField19 = r1_2.h(parcel, header);
                            break;

                        default:
                            r1_2.C(parcel, header);
                            break;
                    }
                }
                r1_2.m(parcel, end);
                // The arguments are in field-id order from 2 to 19. Neighbouring long, boolean and
                // String arguments mean a reordering would still compile.
                return new ConditionalPropertyValue(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, boolField9, boolField10, longField11, stringField12, longField13, longField14, intField15, boolField16, boolField17, boolField18, stringField19);
            }

            // Breaks out so the LockedFabListener code after the switch runs; that code is reached
            // only for type 0.
            case 0: // '\0'
                break;
        }
        // Type 0 reads a single field, id 2, through r1_2.e into a Bundle; a parcel without that
        // field yields a LockedFabListener holding null.
        int end = r1_2.E(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end)  {
            int header = parcel.readInt();
            if ((char)header == 2) {
                bundle = r1_2.e(parcel, header);
            } else {
                r1_2.C(parcel, header);
            }
        }
        r1_2.m(parcel, end);
        return new LockedFabListener(bundle);
    }
}
