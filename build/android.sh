#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs' classes onto the class path,
# runs Debian's aapt over the app's and the libraries' resources (R.java and the resource package
# that Robolectric loads) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
app=mivatec.whistlephonefinder.findphonebywhistle
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

resdirs=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in
      monitor-*|espresso-idling-resource-*) out="$t/test-classes" ;;
      *) out="$t/classes" ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads the libraries' resources only after these rewrites.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  case "$name" in monitor-*|espresso-idling-resource-*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" -I "$fw" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# The app's R nests classes that the libraries' own small R classes extend.
rjava="$t/generated-sources/r/${app//.//}/R.java"
sed -i 's/public static final class/public static class/' "$rjava"
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  d="$t/generated-sources/r/${pkg//.//}"
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $(grep -o 'public static class [a-z_]*' "$rjava" | awk '{print $4}'); do
      echo "  public static final class $c extends $app.R.$c {}"
    done
    echo "}"
  } > "$d/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app
PROPS
