#!/usr/bin/env python3
"""Stand-in data generator: writes src/main/res/raw/reverse_lookup_table.json, the character -> code
tables that lookup/ReverseLookupTables loads to decode the server's compressed range strings. Scheme (one char each):
  reverseNashHandCodeLookupTable:   U+0100 + i  -> starting-hand key, i = index in StartingHand order (AA, AKs, ... 22)
  reverseCardCodeLookupTable:       U+4E00 + k  -> two CardCode short codes (a hole-card combo), k counts the pairs
                                    (i < j) over CardCode order s2..sA c2..cA d2..dA h2..hA
  reverseFrequencyCodeLookupTable:  U+0400 + p  -> p/100 as a string (0.0 .. 1.0, steps of 0.01)
  reverseHighPrecisionFrequencyCodeLookupTable: U+3400 + q -> q/1000 as a string (0.0 .. 1.0, steps of 0.001)
Combo chars and frequency chars are disjoint, as the parsers interleave them. Encoders (stand-in server) use the same file."""
import json, os
R = "AKQJT98765432"
hands = []
for i, a in enumerate(R):
    for j, b in enumerate(R):
        hands.append(a + a if i == j else (a + b + "s" if j > i else b + a + "o"))
short = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
table = {
    "reverseCardCodeLookupTable": {},
    "reverseNashHandCodeLookupTable": {chr(0x100 + i): h for i, h in enumerate(hands)},
    "reverseFrequencyCodeLookupTable": {chr(0x400 + p): str(round(p / 100, 2)) for p in range(101)},
    "reverseHighPrecisionFrequencyCodeLookupTable": {chr(0x3400 + q): str(round(q / 1000, 3)) for q in range(1001)},
}
k = 0
for i in range(52):
    for j in range(i + 1, 52):
        table["reverseCardCodeLookupTable"][chr(0x4E00 + k)] = short[i] + short[j]
        k += 1
out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "../../src/main/res/raw/reverse_lookup_table.json")
with open(out, "w") as f:
    json.dump(table, f, indent=0, ensure_ascii=True)
print(len(hands), k)
