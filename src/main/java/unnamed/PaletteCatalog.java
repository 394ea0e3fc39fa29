/*
 * Builds one shared, ordered list of Paleta objects when the class is first initialized and
 * exposes it as the public static palettes field. The list is a flat run of eleven sections. Each
 * section starts with a header Paleta made with the no-arg constructor and given only a name,
 * followed by entries built from five-int arrays. The first section's ArrayList becomes palettes
 * itself. Each later section is filled in a fresh list and appended with addAll, so the order of
 * the statements fixes every item's position.
 */
package unnamed;

import com.example.ramdomwallpapertest.utils.Paleta;

import java.util.ArrayList;

public abstract class PaletteCatalog {
   /**
    * Raw, mutable list of 147 items: 11 headers plus 136 entries. Final fixes only the reference,
    * so any caller that adds or removes items changes what every other reader sees and shifts
    * header indices.
    */
   public static final ArrayList palettes;
   
   static {
      // This first list is not copied: it is assigned to palettes below and keeps growing as later
      // sections are appended.
      ArrayList group = new ArrayList<>();
      // Section 1 header, at index 0. Headers share the list with ordinary entries, so any code
      // walking palettes meets them inline between entries.
      Paleta firstTitle = new Paleta();
      firstTitle.name = "Complementary Contrast";
      group.add(firstTitle);
      // Each array goes straight to the Paleta constructor with no length or range check here, so
      // the five-value shape holds only because each literal is written that way; section 1
      // entries take indices 1 to 12.
      group.add(new Paleta(new int[]{-1689274, -744863, -1457046, -14268845, -13984369}));
      group.add(new Paleta(new int[]{-2742232, -557312, -1, -16630134, -16746570}));
      group.add(new Paleta(new int[]{-38037, -29070, -6547, -11612732, -15051940}));
      group.add(new Paleta(new int[]{-44032, -29696, -15616, -16730920, -16579490}));
      group.add(new Paleta(new int[]{-4124129, -33964, -134955, -10052676, -16764855}));
      group.add(new Paleta(new int[]{-37632, -25088, -10742, -8177428, -12972893}));
      group.add(new Paleta(new int[]{-18685, -293632, -11930, -16633785, -14573892}));
      group.add(new Paleta(new int[]{-2554839, -1105092, -6676, -16730920, -16746570}));
      // Values are not unique across entries: -744863 also appears in the second entry of this
      // section, and nothing here checks for repeats.
      group.add(new Paleta(new int[]{-1609903, -744863, -5930, -13984369, -14268845}));
      group.add(new Paleta(new int[]{-6467875, -3703297, -2053377, -13062144, -16748032}));
      group.add(new Paleta(new int[]{-2347262, -750586, -17912, -16730920, -16746570}));
      group.add(new Paleta(new int[]{-65452, -57248, -29696, -16714284, -16630134}));
      // From here palettes and group are the same object, so anything added to group before the
      // reassignment below lands in palettes directly.
      palettes = group;
      // A new list is required for section 2: reusing the old one would make
      // palettes.addAll(group) append the list to itself, doubling every item already present.
      group = new ArrayList<>();
      // Section 2 header lands at index 13, right after the 13 items of section 1; its 12 entries
      // take indices 14 to 25.
      Paleta title = new Paleta();
      title.name = "Analogous Harmony";
      group.add(title);
      group.add(new Paleta(new int[]{-16746570, -16730920, -7282449, -38037, -9923}));
      group.add(new Paleta(new int[]{-13800881, -11356280, -6957646, -18685, -1457046}));
      group.add(new Paleta(new int[]{-9623335, -4421434, -2049816, -29591, -6954}));
      group.add(new Paleta(new int[]{-14268845, -13984369, -1457046, -744863, -1609903}));
      group.add(new Paleta(new int[]{-10998002, -7117255, -5667737, -2246510, -4652}));
      group.add(new Paleta(new int[]{-37632, -34560, -31488, -28416, -25088}));
      group.add(new Paleta(new int[]{-12972893, -12361234, -12020241, -11744784, -3477256}));
      group.add(new Paleta(new int[]{-14990542, -12545684, -11356280, -2559012, -4725561}));
      group.add(new Paleta(new int[]{-35441, -28765, -19514, -15663, -7960}));
      group.add(new Paleta(new int[]{-16579490, -16630134, -16746570, -16738617, -16730920}));
      group.add(new Paleta(new int[]{-10941150, -8384721, -3598262, -45715, -35441}));
      group.add(new Paleta(new int[]{-13349311, -10976937, -6049398, -2435123, -1446455}));
      // Appends section 2 in order; each later section repeats this build-then-append pattern.
      palettes.addAll(group);
      // all is only a second name for palettes, not a copy, so all.addAll(group) below grows the
      // shared list.
      ArrayList all = palettes;
      group = new ArrayList<>();
      // Section 3 header at index 26; its 12 entries fill indices 27 to 38.
      title = new Paleta();
      title.name = "Neon Cyber";
      group.add(title);
      group.add(new Paleta(new int[]{-9303625, -12972893, -12361234, -11744784, -580219}));
      group.add(new Paleta(new int[]{-65409, -8704001, -16715521, -15066578, -1489568}));
      group.add(new Paleta(new int[]{-15924703, -14281657, -54675, -16393752, -3016705}));
      group.add(new Paleta(new int[]{-16775148, -16769731, -15616, -16329056, -65426}));
      group.add(new Paleta(new int[]{-14417850, -10872678, -6467875, -65426, -16714284}));
      group.add(new Paleta(new int[]{-15066578, -15326914, -53661, -16197162, -9923}));
      group.add(new Paleta(new int[]{-13955252, -11401861, -7787300, -16723201, -65409}));
      group.add(new Paleta(new int[]{-15790310, -15066578, -16711800, -16723201, -65426}));
      group.add(new Paleta(new int[]{-38187, -31032, -15646, -8704001, -16715521}));
      group.add(new Paleta(new int[]{-15920873, -15328478, -12976364, -16711800, -16723201}));
      group.add(new Paleta(new int[]{-14939349, -12968850, -53661, -10496, -16711800}));
      group.add(new Paleta(new int[]{-16119270, -14803398, -65408, -16722689, -10496}));
      all.addAll(group);
      // Reassigning all from palettes yields the same list object each time, since the field is
      // final.
      all = palettes;
      group = new ArrayList<>();
      // Section 4 header at index 39, followed by 12 entries at indices 40 to 51.
      title = new Paleta();
      title.name = "Earth Nature";
      group.add(title);
      group.add(new Paleta(new int[]{-2065825, -865137, -12763045, -8277350, -724514}));
      group.add(new Paleta(new int[]{-13349311, -12953024, -6049398, -2435123, -66848}));
      group.add(new Paleta(new int[]{-4437444, -2524586, -1660559, -7643588, -11913432}));
      group.add(new Paleta(new int[]{-10731469, -7638187, -5858156, -11179217, -7357297}));
      group.add(new Paleta(new int[]{-14990542, -13800881, -12545684, -9124195, -2559012}));
      group.add(new Paleta(new int[]{-4089237, -2180985, -663885, -6270419, -9747930}));
      group.add(new Paleta(new int[]{-2039331, -8942167, -12494217, -14997957, -15918294}));
      group.add(new Paleta(new int[]{-18685, -293632, -1457046, -7509441, -10731469}));
      group.add(new Paleta(new int[]{-11923954, -7660002, -3719651, -33964, -13887472}));
      group.add(new Paleta(new int[]{-16329056, -14968150, -11930, -1095825, -199463}));
      group.add(new Paleta(new int[]{-3484987, -8083060, -11372177, -13283502, -13681082}));
      group.add(new Paleta(new int[]{-1, -2033670, -8331542, -14235942, -16738393}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 5 header at index 52. This section has only 10 entries, at indices 53 to 62, so
      // section lengths differ and positions cannot be computed from a fixed section size.
      title = new Paleta();
      title.name = "Dreamy Pastel";
      group.add(title);
      group.add(new Paleta(new int[]{-580219, -31327, -10528, -12972893, -12361234}));
      group.add(new Paleta(new int[]{-10528, -15663, -7960, -2049816, -2573313}));
      group.add(new Paleta(new int[]{-472868, -1518091, -2821904, -3610, -138524}));
      group.add(new Paleta(new int[]{-19033, -207410, -463381, -2563364, -1252133}));
      group.add(new Paleta(new int[]{-11823, -6972, -661812, -9543, -989457}));
      group.add(new Paleta(new int[]{-1518091, -2821904, -3610, -138524, -2033670}));
      group.add(new Paleta(new int[]{-138524, -339231, -3809571, -2563364, -3610}));
      group.add(new Paleta(new int[]{-11823, -15663, -7960, -3853, -661812}));
      group.add(new Paleta(new int[]{-10528, -3610, -2033670, -2821904, -1518091}));
      group.add(new Paleta(new int[]{-19514, -15663, -11823, -7960, -3853}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 6 header at index 63, with 12 entries at indices 64 to 75.
      title = new Paleta();
      title.name = "Dark Mystery";
      group.add(title);
      group.add(new Paleta(new int[]{-15780768, -15326914, -11324285, -1489568, -16197162}));
      group.add(new Paleta(new int[]{-16777216, -15924703, -15070658, -14281657, -54675}));
      group.add(new Paleta(new int[]{-14935012, -13816531, -11923890, -7667712, -60269}));
      group.add(new Paleta(new int[]{-15790301, -15066562, -13821106, -6596170, -1518091}));
      group.add(new Paleta(new int[]{-15066598, -13882324, -12763843, -10496, -23296}));
      group.add(new Paleta(new int[]{-15921894, -15070674, -11923890, -4056997, -2049816}));
      group.add(new Paleta(new int[]{-16119270, -15780768, -15326914, -11324285, -16723201}));
      group.add(new Paleta(new int[]{-16706009, -16630134, -16746570, -16738617, -16730920}));
      group.add(new Paleta(new int[]{-15924728, -15071984, -12908002, -7667712, -47872}));
      group.add(new Paleta(new int[]{-15658735, -15066578, -15326914, -15780768, -11324285}));
      group.add(new Paleta(new int[]{-15790321, -15066614, -47872, -29696, -10496}));
      group.add(new Paleta(new int[]{-16772583, -16752781, -16084074, -7023939, -1451866}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 7 header at index 76; 10 entries at indices 77 to 86.
      title = new Paleta();
      title.name = "Fresh Vitality";
      group.add(title);
      group.add(new Paleta(new int[]{-38037, -9923, -9712777, -11692289, -28117}));
      group.add(new Paleta(new int[]{-16730920, -7282449, -11930, -16329056, -1}));
      group.add(new Paleta(new int[]{-16746570, -16730920, -7282449, -1, -11930}));
      group.add(new Paleta(new int[]{-1095825, -11930, -16329056, -15627598, -16303284}));
      group.add(new Paleta(new int[]{-37632, -18685, -16730920, -16746570, -1}));
      group.add(new Paleta(new int[]{-12976364, -16714284, -10496, -38037, -15066578}));
      group.add(new Paleta(new int[]{-65426, -10742, -16714284, -8704001, -14935012}));
      group.add(new Paleta(new int[]{-35441, -18685, -16329056, -11692289, -3853}));
      group.add(new Paleta(new int[]{-16714284, -10496, -38037, -1, -16746570}));
      group.add(new Paleta(new int[]{-25088, -15616, -10742, -16714284, -460294}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 8 header at index 87; 10 entries at indices 88 to 97.
      title = new Paleta();
      title.name = "Premium Gray";
      group.add(title);
      group.add(new Paleta(new int[]{-7431505, -3424045, -1059881, -2170113, -989457}));
      group.add(new Paleta(new int[]{-3560025, -2833485, -2170154, -5720670, -7562610}));
      group.add(new Paleta(new int[]{-13290187, -10724260, -7434610, -4013374, -38037}));
      group.add(new Paleta(new int[]{-1, -657931, -2039584, -4342339, -12434878}));
      group.add(new Paleta(new int[]{-2832967, -3885146, -5858156, -7638187, -10731469}));
      group.add(new Paleta(new int[]{-4340793, -6969946, -8418163, -11049612, -13877680}));
      group.add(new Paleta(new int[]{-1, -1512209, -3615003, -8153689, -13877680}));
      group.add(new Paleta(new int[]{-13877680, -11049612, -8418163, -4340793, -1249039}));
      group.add(new Paleta(new int[]{-2841741, -1457046, -2039331, -8942167, -12494217}));
      group.add(new Paleta(new int[]{-661812, -1518153, -2833240, -3885146, -2841741}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 9 header at index 98; only 8 entries, at indices 99 to 106.
      title = new Paleta();
      title.name = "Warm Sunset";
      group.add(title);
      group.add(new Paleta(new int[]{-47872, -37632, -29696, -18685, -10742}));
      group.add(new Paleta(new int[]{-2347262, -1549052, -750586, -351481, -17912}));
      group.add(new Paleta(new int[]{-44032, -37632, -31488, -25088, -18685}));
      group.add(new Paleta(new int[]{-18685, -15616, -11930, -9923, -3152}));
      group.add(new Paleta(new int[]{-9753600, -6275072, -2927616, -1671646, -812014}));
      group.add(new Paleta(new int[]{-7667712, -4179669, -1618884, -812014, -10496}));
      group.add(new Paleta(new int[]{-38037, -29070, -20340, -10592, -3104}));
      group.add(new Paleta(new int[]{-10739688, -7652822, -4164806, -2845622, -1656740}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 10 header at index 107; 8 entries at indices 108 to 115.
      title = new Paleta();
      title.name = "Cool Glacier";
      group.add(title);
      group.add(new Paleta(new int[]{-2033670, -5051406, -8331542, -11677471, -14235942}));
      group.add(new Paleta(new int[]{-1, -2033670, -8331542, -16728876, -16738393}));
      group.add(new Paleta(new int[]{-4464901, -7288071, -10177034, -12409355, -14776091}));
      group.add(new Paleta(new int[]{-1838339, -4464901, -7288071, -12409355, -15374912}));
      group.add(new Paleta(new int[]{-919319, -2298424, -3808859, -5319295, -7617718}));
      group.add(new Paleta(new int[]{-1249295, -3155748, -5194043, -8875876, -12232092}));
      group.add(new Paleta(new int[]{-2034959, -5054501, -8336444, -11684180, -14244198}));
      group.add(new Paleta(new int[]{-793099, -1982745, -3238952, -4560696, -6543440}));
      all.addAll(group);
      all = palettes;
      group = new ArrayList<>();
      // Section 11 header at index 116. With 30 entries at indices 117 to 146, this is the longest
      // section and ends the list, so the last valid index is 146.
      title = new Paleta();
      title.name = "Warm Cool Contrast";
      group.add(title);
      group.add(new Paleta(new int[]{-16393752, -15070658, -29696, -460294, -16633785}));
      group.add(new Paleta(new int[]{-16730920, -16579490, -44032, -2347262, -2033670}));
      group.add(new Paleta(new int[]{-17912, -16775148, -47872, -16746570, -1}));
      group.add(new Paleta(new int[]{-25088, -16714284, -3104, -14997957, -38037}));
      group.add(new Paleta(new int[]{-1105092, -16723201, -134955, -16119270, -10742}));
      group.add(new Paleta(new int[]{-37632, -12020241, -5930, -15326914, -16329056}));
      group.add(new Paleta(new int[]{-44032, -11744784, -11930, -15780768, -1}));
      group.add(new Paleta(new int[]{-2554839, -7282449, -29696, -16579490, -3853}));
      group.add(new Paleta(new int[]{-18685, -14573892, -33964, -16633785, -2559012}));
      group.add(new Paleta(new int[]{-16714284, -53661, -16746570, -10496, -16119270}));
      group.add(new Paleta(new int[]{-47872, -16730920, -15616, -16630134, -657931}));
      group.add(new Paleta(new int[]{-1689274, -13984369, -9923, -14268845, -3610}));
      group.add(new Paleta(new int[]{-10496, -14776091, -37632, -15920873, -5051406}));
      group.add(new Paleta(new int[]{-1609903, -16728876, -865137, -14990542, -2033670}));
      group.add(new Paleta(new int[]{-4164806, -15374912, -20340, -15790310, -7288071}));
      group.add(new Paleta(new int[]{-557312, -12972893, -6547, -16777216, -11744784}));
      group.add(new Paleta(new int[]{-57248, -16711800, -10742, -15066578, -8331542}));
      group.add(new Paleta(new int[]{-44032, -14235942, -3152, -15326914, -35441}));
      group.add(new Paleta(new int[]{-750586, -16746570, -2347262, -16706009, -724514}));
      group.add(new Paleta(new int[]{-23296, -12232092, -47872, -1249295, -15780768}));
      group.add(new Paleta(new int[]{-2742232, -16730920, -744863, -16764855, -1}));
      group.add(new Paleta(new int[]{-50432, -5051406, -18685, -15924703, -16723201}));
      group.add(new Paleta(new int[]{-1095825, -11677471, -11930, -14997957, -2298424}));
      group.add(new Paleta(new int[]{-29696, -10177034, -1489568, -15918294, -138524}));
      group.add(new Paleta(new int[]{-10496, -15326914, -65409, -16714284, -460294}));
      group.add(new Paleta(new int[]{-37632, -2033670, -2554839, -14776091, -6676}));
      group.add(new Paleta(new int[]{-1671646, -3155748, -4179669, -15374912, -66848}));
      group.add(new Paleta(new int[]{-47872, -7288071, -15616, -16119270, -16711800}));
      group.add(new Paleta(new int[]{-60269, -16746570, -10496, -1249295, -15790301}));
      group.add(new Paleta(new int[]{-44032, -16728876, -11930, -15780768, -31327}));
      // This final append brings palettes to 147 items. Inserting or removing any statement above
      // shifts the index of every later header and entry, so code that relies on fixed positions
      // must change with it.
      all.addAll(group);
      
   }
}
