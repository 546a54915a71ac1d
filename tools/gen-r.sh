#!/usr/bin/env bash
# Generates R.java (app + every AAR package) and a resource apk with Debian's aapt,
# puts each AAR's classes.jar contents on the class path, and writes Robolectric's
# test_config.properties.  Called by maven-antrun-plugin in generate-sources.
# usage: gen-r.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install aapt android-framework-res" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# 0. unzip each AAR that maven-dependency-plugin copied to target/aar/{main,test}/NAME.aar
for a in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
done

# 0b. AAR resources are written for aapt2; Debian's aapt (v1) needs these rewrites:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> in a styleable -> <attr name="android:alpha"/>
for f in "$OUT"/aar/main/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    "$f"
done
#   forward references to ids in layouts: "@id/x" -> "@+id/x" (aapt2 allows them, aapt fails)
for f in "$OUT"/aar/main/*/res/*/*.xml; do
  case "$f" in */res/values*) continue;; esac
  sed -i 's#"@id/#"@+id/#g' "$f"
done

# 1. AAR classes: main-scope AARs into target/classes, test-only AARs into target/test-classes
unjar() { # jar dest
  (cd "$2" && jar xf "$1" && rm -rf META-INF/MANIFEST.MF)
}
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$OUT"/aar/main/*/; do
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$OUT/classes"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && PKGS+=("$p")
done
for d in "$OUT"/aar/test/*/; do
  [ -d "$d" ] || continue
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$OUT/test-classes"
done
# androidx.test:monitor 1.8.0 carries a .kotlin_module of metadata 1.9, which kotlinc 1.7.21
# rejects; test code does not call its Kotlin top-level functions, so drop it
rm -f "$OUT"/test-classes/META-INF/*.kotlin_module

# 2. R.java for the app package, the project's own module packages and every library package,
#    plus the resource apk (com.wj.eventbus.mylibrary.R is in the sources)
PKGS+=(melnoto.ui.module_shopping melnoto.ui.userprivate melnoto.ui.module_core module.ui.dropmenu com.wjabase com.wj.ktutils)
# R of the stand-ins and own modules that carry resources (stubs/java, com.melnoto.module.banner)
PKGS+=(com.melnoto.module.banner com.ruffian.library.widget com.gcssloop.widget cn.jiguang.imui com.lljjcoder)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -I "$FRAMEWORK" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"

# 3. Robolectric (binary resource mode, the default) reads /com/android/tools/test_config.properties
#    from the test class path: the manifest, the resource apk aapt just made, the R package
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "gen-r: ${#PKGS[@]} library packages, R in $GEN"
