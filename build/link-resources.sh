#!/usr/bin/env bash
# Compiles the AAR libraries' resources and src/main/res with aapt2 and links them into one
# resource table (target/res/resources.ap_), every id pinned to the value that the first
# commit's R.java files give it (build/stable-ids.txt). Writes the R classes of the libraries
# to target/res/r; the app's own R classes are the first commit's.
set -euo pipefail
target=$1
out=$target/res
cd "$(dirname "$0")/.."
rm -rf "$out/flat" "$out/r" && mkdir -p "$out/flat" "$out/r"
# this aapt2 predates <macro>: each macro's value is written out where it is used
for values in "$target"/aar/*/res/values/values.xml; do
    grep -q '<macro ' "$values" || continue
    sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|[@?]macro/\1"|\2"|g;s|[@?]macro/\1<|\2<|g#p' "$values" > "$out/macros.sed"
    sed -i -e '/<macro name=/d' "$values"
    find "$(dirname "$(dirname "$values")")" -name '*.xml' -exec sed -i -f "$out/macros.sed" {} +
done
libs=() packages=()
for dir in "$target"/aar/*/; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
        libs+=(-R "$out/flat/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
# the app's libraries that have no R.java of their own in the first commit
packages+=(pl.norririo.library.translationsLibrary pl.norririo.library.treespotTranslationsLibrary pl.norririo.androidMapEngine pl.norririo.galmelia.recordTrackDomain pl.norririo.galmelia.wayPoints pl.norririo.galmelia.searchDomain)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^pl\.solletia$' | paste -sd: -)
aapt2 link -o "$out/resources.ap_" -I "$target/tools/android-link.jar" \
    --manifest src/main/AndroidManifest.xml -A src/main/assets --java "$out/r" --extra-packages "$extra" \
    --auto-add-overlay --non-final-ids --no-version-vectors --stable-ids build/stable-ids.txt \
    "${libs[@]}" -R "$out/flat/app.zip"
rm -f "$out/r/pl/solletia/R.java"
cp src/main/AndroidManifest.xml "$out/AndroidManifest.xml"
