/*
 * Turns ad configuration strings into integers: pixel sizes taken from the screen, heights built
 * from fixed dp values, parsed numbers, and yes/no flags. Every method but layoutForTemplate works
 * in two steps. First it switches on the argument's hashCode and confirms the match with equals
 * against a string from Base64DecryptUtils or HexDecryptUtils, recording a small type index. Then
 * it maps that index to the result. All methods are static and share no state, so callers may use
 * them in any order and from any thread that may touch the Context passed in.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.base.internal.util.device.DeviceUtils;

/**
 * Holds only static helpers and no fields; every result depends solely on the arguments and on
 * what DeviceUtils, ValueParser and the decrypt utilities return.
 */
public class AdSource {

    /**
     * Returns one of four parsed values: a separate one for empty input, one each for type 0, 1
     * and 2, one shared by types 3 to 14, and a default. Type 15 and unmatched input both reach
     * the default.
     */
    public static int resolveA(String displayPriority) {
        // Empty or null input returns early, so the hashCode call below never runs on null here.
        if (TextUtils.isEmpty(displayPriority)) {
            return ValueParser.parse(Base64DecryptUtils.decrypt(new byte[]{}, 84));
        }
        // Stays -1 when the hash matches no case, or when the hash matches but equals fails, which
        // can happen because distinct strings may share a hash code.
        int type = -1;
        // The case labels are only a fast filter; the equals in each branch decides the match, so
        // both the hash constant and the compared string must change together when a value is
        // added.
        switch (displayPriority.hashCode()) {
            case -791633793:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
                    type = 1;
                }
                break;
            case -791633792:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    type = 2;
                }
                break;
            case -791633791:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 131))) {
                    type = 5;
                }
                break;
            case -791633790:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                    type = 6;
                }
                break;
            case -791633789:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
                    type = 11;
                }
                break;
            case -791633788:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
                    type = 12;
                }
                break;
            case -791633787:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
                    type = 13;
                }
                break;
            case -791633786:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    type = 14;
                }
                break;
            case 1733928081:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                    type = 15;
                }
                break;
            case 1733928082:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    type = 0;
                }
                break;
            case 1733928083:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                    type = 3;
                }
                break;
            case 1733928084:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 197))) {
                    type = 4;
                }
                break;
            case 1733928085:
                if (displayPriority.equals(HexDecryptUtils.decrypt(new byte[]{}, 98))) {
                    type = 7;
                }
                break;
            case 1733928086:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 7))) {
                    type = 8;
                }
                break;
            case 1733928087:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 116))) {
                    type = 9;
                }
                break;
            case 1733928088:
                if (displayPriority.equals(Base64DecryptUtils.decrypt(new byte[]{}, 26))) {
                    type = 10;
                }
                break;
            default:
                break;
        }
        String sure;
        // Because the type numbers are assigned out of order above, the grouping here is by type,
        // not by case position. For example, a match on hash 1733928082 gives type 0, while hash
        // -791633793 gives type 1.
        switch (type) {
            case 0:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 242);
                break;
            case 1:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 113);
                break;
            case 2:
                sure = HexDecryptUtils.decrypt(new byte[]{}, 1);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                sure = HexDecryptUtils.decrypt(new byte[]{}, 75);
                break;
            default:
                sure = HexDecryptUtils.decrypt(new byte[]{}, 97);
                break;
        }
        // The chosen string is converted by ValueParser.parse, and whatever that call does with a
        // string it cannot read becomes the result.
        return ValueParser.parse(sure);
    }

    /**
     * Picks screen height or screen width for the given ratio string. A null adWHRatio throws
     * NullPointerException at hashCode, because there is no empty check. An empty string hashes to
     * 0, matches nothing, and yields the height.
     */
    public static int checkB(Context context, String adWHRatio) {
        int type = -1;
        switch (adWHRatio.hashCode()) {
            case -791633789:
                if (adWHRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 203))) {
                    type = 4;
                }
                break;
            case -791633788:
                if (adWHRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
                    type = 5;
                }
                break;
            case -791633787:
                if (adWHRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
                    type = 6;
                }
                break;
            case -791633786:
                if (adWHRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 227))) {
                    type = 7;
                }
                break;
            case 1733928085:
                if (adWHRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 226))) {
                    type = 0;
                }
                break;
            case 1733928086:
                if (adWHRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 90))) {
                    type = 1;
                }
                break;
            case 1733928087:
                if (adWHRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
                    type = 2;
                }
                break;
            case 1733928088:
                if (adWHRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
                    type = 3;
                }
                break;
            default:
                break;
        }
        // Types 0 to 3 come only from the four hashes starting at 1733928085 and return the width.
        // The four -7916337xx hashes (types 4 to 7) and unmatched input return the height.
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            return DeviceUtils.getScreenHeight(context);
        }
        return DeviceUtils.getScreenWidth(context);
    }

    /**
     * Same scheme as resolveA but with sixteen inputs folded into five parsed values. Types 0/1,
     * 2/3, 4/5 and 6/7 pair up, and types 8 to 15 fall through to the default together with
     * unmatched input.
     */
    public static int resolveC(String displayPosition) {
        // Empty input has its own parsed value, separate from the default used for a non-empty
        // value that matches nothing.
        if (TextUtils.isEmpty(displayPosition)) {
            return ValueParser.parse(Base64DecryptUtils.decrypt(new byte[]{}, 110));
        }
        int type = -1;
        switch (displayPosition.hashCode()) {
            case -791633793:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
                    type = 10;
                }
                break;
            case -791633792:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13))) {
                    type = 11;
                }
                break;
            case -791633791:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                    type = 14;
                }
                break;
            case -791633790:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    type = 15;
                }
                break;
            case -791633789:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                    type = 1;
                }
                break;
            case -791633788:
                if (displayPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                    type = 3;
                }
                break;
            case -791633787:
                if (displayPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    type = 5;
                }
                break;
            case -791633786:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                    type = 7;
                }
                break;
            case 1733928081:
                if (displayPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 224))) {
                    type = 8;
                }
                break;
            case 1733928082:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6))) {
                    type = 9;
                }
                break;
            case 1733928083:
                if (displayPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                    type = 12;
                }
                break;
            case 1733928084:
                if (displayPosition.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
                    type = 13;
                }
                break;
            case 1733928085:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 25))) {
                    type = 0;
                }
                break;
            case 1733928086:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
                    type = 2;
                }
                break;
            case 1733928087:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 14))) {
                    type = 4;
                }
                break;
            case 1733928088:
                if (displayPosition.equals(Base64DecryptUtils.decrypt(new byte[]{}, 198))) {
                    type = 6;
                }
                break;
            default:
                break;
        }
        String sure;
        // Each pair joins one -7916337xx hash with one 1733928xxx hash. For example, type 0 comes
        // from 1733928085 and type 1 from -791633789, and both share the first string.
        switch (type) {
            case 0:
            case 1:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 136);
                break;
            case 2:
            case 3:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 31);
                break;
            case 4:
            case 5:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 23);
                break;
            case 6:
            case 7:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 161);
                break;
            default:
                sure = Base64DecryptUtils.decrypt(new byte[]{}, 123);
                break;
        }
        return ValueParser.parse(sure);
    }

    /**
     * Mirror of checkB with the outcome reversed: types 0 to 3 give the screen height, and
     * everything else gives the width. The hash constants and type numbers match checkB, but the
     * strings compared are separate decrypt calls. A null validName throws NullPointerException at
     * hashCode.
     */
    public static int checkD(Context context, String validName) {
        int type = -1;
        switch (validName.hashCode()) {
            case -791633789:
                if (validName.equals(HexDecryptUtils.decrypt(new byte[]{}, 73))) {
                    type = 4;
                }
                break;
            case -791633788:
                if (validName.equals(HexDecryptUtils.decrypt(new byte[]{}, 48))) {
                    type = 5;
                }
                break;
            case -791633787:
                if (validName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                    type = 6;
                }
                break;
            case -791633786:
                if (validName.equals(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
                    type = 7;
                }
                break;
            case 1733928085:
                if (validName.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    type = 0;
                }
                break;
            case 1733928086:
                if (validName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 127))) {
                    type = 1;
                }
                break;
            case 1733928087:
                if (validName.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    type = 2;
                }
                break;
            case 1733928088:
                if (validName.equals(HexDecryptUtils.decrypt(new byte[]{}, 46))) {
                    type = 3;
                }
                break;
            default:
                break;
        }
        // An empty or unmatched validName ends here with type -1 and gets the screen width.
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            return DeviceUtils.getScreenWidth(context);
        }
        return DeviceUtils.getScreenHeight(context);
    }

    /**
     * Gives a pixel height for a visibility string: zero for empty or unknown input, otherwise
     * twice the dp-to-pixel conversion of one of four fixed dp heights.
     */
    public static int sizeE(Context context, String visibility) {
        // Empty or null returns 0 without touching the Context, so a caller can treat 0 as "no
        // size".
        if (TextUtils.isEmpty(visibility)) {
            return 0;
        }
        int type = -1;
        switch (visibility.hashCode()) {
            case -791633789:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 12))) {
                    type = 0;
                }
                break;
            case -791633788:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                    type = 1;
                }
                break;
            case -791633787:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                    type = 2;
                }
                break;
            case -791633786:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                    type = 3;
                }
                break;
            case 1733928085:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 197))) {
                    type = 4;
                }
                break;
            case 1733928086:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                    type = 5;
                }
                break;
            case 1733928087:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
                    type = 6;
                }
                break;
            case 1733928088:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 129))) {
                    type = 7;
                }
                break;
            default:
                break;
        }
        // Types 0/1 map to 10 dp, 2/3 to 60 dp, 4/5 to 177 dp and 6/7 to 270 dp. The -7916337xx
        // hashes supply types 0 to 3 and the 1733928xxx hashes supply types 4 to 7.
        int adHeight;
        switch (type) {
            case 0:
            case 1:
                adHeight = 10;
                break;
            case 2:
            case 3:
                adHeight = 60;
                break;
            case 4:
            case 5:
                adHeight = 177;
                break;
            case 6:
            case 7:
                adHeight = 270;
                break;
            // Unmatched input returns 0 directly instead of computing a height, so the final
            // conversion runs only for the eight known values.
            default:
                return 0;
        }
        // The doubling is applied after conversion. For a 60 dp match the result is twice what
        // DeviceUtils.dpToPx returns for 60, not dpToPx of 120, so any rounding inside dpToPx is
        // doubled too.
        return DeviceUtils.dpToPx(context, adHeight) * 2;
    }

    /**
     * Checks the argument against sixteen known values, split into eight -7916337xx and eight
     * 1733928xxx hashes. The type number itself is never used after the switch; only whether it
     * moved off -1 matters.
     */
    public static boolean isF(String visibility) {
        // An empty or null value returns false, unlike a non-empty unknown value, which returns
        // true. Callers therefore cannot use this to test for "empty or unknown".
        if (TextUtils.isEmpty(visibility)) return false;
        int type = -1;
        switch (visibility.hashCode()) {
            case -791633793:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 179))) {
                    type = 0;
                }
                break;
            case -791633792:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 195))) {
                    type = 1;
                }
                break;
            case -791633791:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))) {
                    type = 2;
                }
                break;
            case -791633790:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 210))) {
                    type = 3;
                }
                break;
            case -791633789:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 91))) {
                    type = 4;
                }
                break;
            case -791633788:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 204))) {
                    type = 5;
                }
                break;
            case -791633787:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                    type = 6;
                }
                break;
            case -791633786:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                    type = 7;
                }
                break;
            case 1733928081:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 38))) {
                    type = 8;
                }
                break;
            case 1733928082:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                    type = 9;
                }
                break;
            case 1733928083:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    type = 10;
                }
                break;
            case 1733928084:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 110))) {
                    type = 11;
                }
                break;
            case 1733928085:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))) {
                    type = 12;
                }
                break;
            case 1733928086:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) {
                    type = 13;
                }
                break;
            case 1733928087:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
                    type = 14;
                }
                break;
            case 1733928088:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
                    type = 15;
                }
                break;
            default:
                break;
        }
        // true only when none of the known values matched
        return type == -1;
    }

    /**
     * Returns one of three parsed values. Empty input has its own value, types 0 and 1 share one,
     * and types 2, 3 and unmatched input share the other.
     */
    public static int resolveG(String sizeGdtBigAdWidth) {
        if (TextUtils.isEmpty(sizeGdtBigAdWidth)) {
            return ValueParser.parse(HexDecryptUtils.decrypt(new byte[]{}, 163));
        }
        int type = -1;
        // The nested if/else chain below does the same job as the switches elsewhere. Each hash is
        // compared once, and equals confirms it: -791633791 gives 0, -791633790 gives 1,
        // 1733928083 gives 2 and 1733928084 gives 3.
        int hashCode = sizeGdtBigAdWidth.hashCode();
        if (hashCode != -791633791) {
            if (hashCode != -791633790) {
                if (hashCode != 1733928083) {
                    if (hashCode == 1733928084 && sizeGdtBigAdWidth.equals(Base64DecryptUtils.decrypt(new byte[]{}, 201))) {
                        type = 3;
                    }
                } else if (sizeGdtBigAdWidth.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    type = 2;
                }
            } else if (sizeGdtBigAdWidth.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) {
                type = 1;
            }
        } else if (sizeGdtBigAdWidth.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
            type = 0;
        }
        // Type 2 and type 3 lead to the same string as no match, so within this method the two
        // last hash branches only matter for documentation of the accepted values.
        String sure = type != 0 && type != 1
                ? HexDecryptUtils.decrypt(new byte[]{}, 201)
                : Base64DecryptUtils.decrypt(new byte[]{}, 116);
        return ValueParser.parse(sure);
    }

    /**
     * Returns {width, height}; one side gets a lower bound and the other follows at 16:9.
     */
    public static int[] sizeH(String visibility, int divider, int demand) {
        // The argument visibility must not be null, because hashCode is called without a check. An
        // empty string matches nothing and takes the default branch, which raises demand to at
        // least 1000.
        int type = -1;
        switch (visibility.hashCode()) {
            case -791633789:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 21))) {
                    type = 2;
                }
                break;
            case -791633788:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    type = 3;
                }
                break;
            case -791633787:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    type = 6;
                }
                break;
            case -791633786:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 21))) {
                    type = 7;
                }
                break;
            case 1733928085:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
                    type = 0;
                }
                break;
            case 1733928086:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 10))) {
                    type = 1;
                }
                break;
            case 1733928087:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                    type = 4;
                }
                break;
            case 1733928088:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                    type = 5;
                }
                break;
            default:
                break;
        }
        // Types 0 to 3 keep the lower bound on divider and derive demand. Types 4 and 5 bound
        // demand at 650, every other case bounds it at 1000, and divider is derived in both.
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            if (type != 4 && type != 5) {
                // Unmatched input example: demand 800 is raised to 1000, then divider = 1000 * 9 /
                // 16 = 9000 / 16 = 562, with the .5 dropped by integer division. A demand of 1200
                // is kept, and divider becomes 675.
                if (demand < 1000) demand = 1000;
            } else if (demand < 650) {
                demand = 650;
            }
            // Multiplying before dividing keeps integer precision. Very large inputs can overflow
            // int at demand * 9 before the division.
            divider = demand * 9 / 16;
        } else {
            // Types 0 to 3 example: divider 400 is raised to 650, then demand = 650 * 9 / 16 =
            // 5850 / 16 = 365, truncated from 365.625. Any passed-in demand is discarded in this
            // branch.
            if (divider < 650) divider = 650;
            demand = divider * 9 / 16;
        }
        // Index 0 is always divider and index 1 is always demand. In the types 0 to 3 branch the
        // bounded value is at index 0, and in the other branch it is at index 1, with index 0
        // being the smaller, derived side.
        return new int[]{divider, demand};
    }

    /**
     * Checks sourceName against five values whose hashes run from -336959851 to -336959847. It
     * returns true only for a non-empty name outside that set, and false for empty, null or any
     * listed name.
     */
    public static boolean isI(String sourceName) {
        if (TextUtils.isEmpty(sourceName)) return false;
        int type = -1;
        switch (sourceName.hashCode()) {
            case -336959851:
                if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    type = 0;
                }
                break;
            case -336959850:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
                    type = 1;
                }
                break;
            case -336959849:
                if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                    type = 2;
                }
                break;
            case -336959848:
                if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                    type = 3;
                }
                break;
            case -336959847:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136))) {
                    type = 4;
                }
                break;
            default:
                break;
        }
        // Any confirmed match sets a type from 0 to 4, so the equality with -1 is false exactly
        // for the five listed names.
        return type == -1;
    }

    /**
     * Same true-when-unknown rule as isI, over six names in two hash runs: -158236773 to
     * -158236771 and 543108269 to 543108271. Empty or null gives false.
     */
    public static boolean isInterstitialTemplate(String sourceName) {
        if (TextUtils.isEmpty(sourceName)) return false;
        int type = -1;
        switch (sourceName.hashCode()) {
            case -158236773:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) {
                    type = 0;
                }
                break;
            case -158236772:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 155))) {
                    type = 1;
                }
                break;
            case -158236771:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 231))) {
                    type = 2;
                }
                break;
            case 543108269:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                    type = 3;
                }
                break;
            case 543108270:
                if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                    type = 4;
                }
                break;
            case 543108271:
                if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    type = 5;
                }
                break;
            default:
                break;
        }
        // A name matching one of the six returns false, and any other non-empty name returns true,
        // so the result signals that the name is not in the known template set.
        return type == -1;
    }

    /**
     * Uses the same five hash codes as isI but with its own comparison strings. The type numbers
     * are assigned out of order: -336959850 gives 0 and -336959851 gives 4.
     */
    public static int resolveK(String bannerVisibility) {
        // Empty input gets a dedicated parsed value, separate from the one for unknown non-empty
        // input.
        if (TextUtils.isEmpty(bannerVisibility)) {
            return ValueParser.parse(HexDecryptUtils.decrypt(new byte[]{}, 235));
        }
        int type = -1;
        switch (bannerVisibility.hashCode()) {
            case -336959851:
                if (bannerVisibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
                    type = 4;
                }
                break;
            case -336959850:
                if (bannerVisibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 84))) {
                    type = 0;
                }
                break;
            case -336959849:
                if (bannerVisibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                    type = 1;
                }
                break;
            case -336959848:
                if (bannerVisibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                    type = 3;
                }
                break;
            case -336959847:
                if (bannerVisibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 124))) {
                    type = 2;
                }
                break;
            default:
                break;
        }
        String sure;
        // Four outcomes: type 0 alone, types 1 and 2 together, type 3 alone, and everything else.
        // The else branch covers type 4 as well as unmatched input.
        if (type == 0) {
            sure = HexDecryptUtils.decrypt(new byte[]{}, 238);
        } else if (type == 1 || type == 2) {
            sure = HexDecryptUtils.decrypt(new byte[]{}, 42);
        } else if (type == 3) {
            sure = HexDecryptUtils.decrypt(new byte[]{}, 131);
        } else {
            sure = HexDecryptUtils.decrypt(new byte[]{}, 116);
        }
        return ValueParser.parse(sure);
    }

    /**
     * Uses the same six hash codes as isInterstitialTemplate. It folds them into three parsed
     * values, plus a separate value for empty input.
     */
    public static int resolveL(String bannerHeight) {
        if (TextUtils.isEmpty(bannerHeight)) {
            // Null and empty both end here, because TextUtils.isEmpty treats them alike.
            return ValueParser.parse(Base64DecryptUtils.decrypt(new byte[]{}, 202));
        }
        int type = -1;
        switch (bannerHeight.hashCode()) {
            case -158236773:
                if (bannerHeight.equals(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
                    type = 0;
                }
                break;
            case -158236772:
                if (bannerHeight.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203))) {
                    type = 1;
                }
                break;
            case -158236771:
                if (bannerHeight.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                    type = 2;
                }
                break;
            case 543108269:
                if (bannerHeight.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
                    type = 3;
                }
                break;
            case 543108270:
                if (bannerHeight.equals(HexDecryptUtils.decrypt(new byte[]{}, 69))) {
                    type = 4;
                }
                break;
            case 543108271:
                if (bannerHeight.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                    type = 5;
                }
                break;
            default:
                break;
        }
        String sure;
        // Types 0 and 1 share a value, and type 2 has its own. Types 3, 4 and 5, from the
        // 5431082xx hashes, share the else value with unmatched input.
        if (type == 0 || type == 1) {
            sure = Base64DecryptUtils.decrypt(new byte[]{}, 58);
        } else if (type == 2) {
            sure = Base64DecryptUtils.decrypt(new byte[]{}, 137);
        } else {
            sure = HexDecryptUtils.decrypt(new byte[]{}, 250);
        }
        return ValueParser.parse(sure);
    }

    /**
     * Same structure as sizeE with the dp heights reversed in order: types 0/1 give 295, 2/3 give
     * 190, 4/5 give 60 and 6/7 give 12. Empty or unknown input gives 0.
     */
    public static int sizeM(Context context, String visibility) {
        if (TextUtils.isEmpty(visibility)) {
            return 0;
        }
        int type = -1;
        switch (visibility.hashCode()) {
            case -791633789:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 227))) {
                    type = 0;
                }
                break;
            case -791633788:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                    type = 1;
                }
                break;
            case -791633787:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    type = 2;
                }
                break;
            case -791633786:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
                    type = 3;
                }
                break;
            case 1733928085:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                    type = 4;
                }
                break;
            case 1733928086:
                if (visibility.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    type = 5;
                }
                break;
            case 1733928087:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
                    type = 6;
                }
                break;
            case 1733928088:
                if (visibility.equals(Base64DecryptUtils.decrypt(new byte[]{}, 10))) {
                    type = 7;
                }
                break;
            default:
                break;
        }
        // The -7916337xx hashes map to the two largest heights and the 1733928xxx hashes to the
        // two smallest. This is the opposite of sizeE, where the same hash groups take the small
        // heights.
        int adHeight;
        switch (type) {
            case 0:
            case 1:
                adHeight = 295;
                break;
            case 2:
            case 3:
                adHeight = 190;
                break;
            case 4:
            case 5:
                adHeight = 60;
                break;
            case 6:
            case 7:
                adHeight = 12;
                break;
            default:
                return 0;
        }
        // As in sizeE, the pixel value is doubled after conversion. A 12 dp match yields twice
        // DeviceUtils.dpToPx(context, 12).
        return DeviceUtils.dpToPx(context, adHeight) * 2;
    }


    // The layout of an interstitial template: the layout resource named by the template type.
    public static int layoutForTemplate(String templateType) {
        // templateType is passed through as the resource name with no empty or null check. What
        // comes back for a name that is not found is decided by AdDelegate.getIdentifier.
        return AdDelegate.getIdentifier("layout", templateType);
    }
}
