#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs into target/aars and puts their classes on the
# class path (target/classes; test AARs into target/test-classes); links src/main/res with the AARs'
# res through Debian's aapt into target/app.ap_ (assets added afterwards: aapt -A refuses non-ASCII
# names); compiles one R class per package that needs it into target/classes; tells Robolectric
# where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}; A=$T/aars; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/r"; mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/r"
for f in "$T"/aar-files/*.aar; do
  d="$A/$(basename "$f" .aar)"
  [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
res=() pkgs=(com.galnera.phone.show nine.color.call.show)
for d in "$A"/*/; do
  case "$(basename "$d")" in monitor-*|espresso-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -qo "$d/classes.jar")
  if [ -d "$d/res" ]; then
    # this aapt rejects <id name="x"/> in values
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # an R class only for the libraries whose code loads one
    n=0; [ -f "$d/classes.jar" ] && n=$(unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\\$" || true)
    [ "$n" -gt 0 ] && pkgs+=("$p")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FW" -J "$T/r" -F "$T/app.ap_"
(cd src/main && jar uf "$T/app.ap_" assets)
R=$(find "$T/r" -name R.java | head -1)
for p in "${pkgs[@]}"; do
  mkdir -p "$T/r/src/${p//.//}"
  sed "s/^package .*;/package $p;/" "$R" > "$T/r/src/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" $(find "$T/r/src" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=nine.color.call.show
PROPS
