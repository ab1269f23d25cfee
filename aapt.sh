#!/usr/bin/env bash
# Android resources and AAR classes without the Android SDK. Maven runs this (exec-maven-plugin,
# generate-sources) right after maven-dependency-plugin copied every AAR to target/aar/.
#  1. unpack each AAR to target/aar/<name>/, and its classes.jar + libs/*.jar into target/classes,
#     where kotlinc, javac and Surefire all see them;
#  2. Debian's aapt (v1) links src/main/res + every AAR's res/ against the API-29 framework-res.apk:
#     the app's R.java, its R.txt, and target/resources.ap_ (binary resources, manifest, assets);
#  3. an R.java for each library package, holding the symbols of that library's R.txt with the
#     app's final ids (like Gradle; --extra-packages would copy the whole R into every package);
#  4. com/android/tools/test_config.properties, which points Robolectric at resources.ap_.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD; out=$base/target
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
res=(); [ -d src/main/res ] && res=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$out/aapt" "$out/generated-sources/r"; mkdir -p "$out/aapt" "$out/generated-sources/r" "$out/classes"

for aar in "$out"/aar/*.aar; do
  lib=${aar%.aar}
  rm -rf "$lib"; unzip -q "$aar" -d "$lib"
  for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
  done
  [ -s "$lib/R.txt" ] || continue                  # a library without resources has no R class
  if [ -d "$lib/res" ]; then
    res+=(-S "$lib/res")
    # what aapt2 accepts and aapt (v1) rejects: <id name=".."/>, a format on an android: attr,
    # and @id/x used before the @+id/x that declares it
    find "$lib/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$lib/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ "$pkg" != "$app" ] && cat "$lib/R.txt" >> "$out/aapt/$pkg.R.txt"
done

# the image picker's view bindings (src/main/java/com/rennevan/imagepicker) read their ids and layouts
# from com.rennevan.imagepicker.R: the names they use, with the app's ids, as for a library
grep -ho 'R\.\(id\|layout\)\.[A-Za-z0-9_]*' src/main/java/com/rennevan/imagepicker/databinding/*.java | sort -u |
  awk -F. '{ print "int " $2 " " $3 " 0x0" }' > "$out/aapt/com.rennevan.imagepicker.R.txt"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$out/generated-sources/r" --output-text-symbols "$out/aapt" -F "$out/resources.ap_"

for txt in "$out"/aapt/*.R.txt; do
  [ -e "$txt" ] || continue
  pkg=$(basename "$txt" .R.txt); dir=$out/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    seen[$2 " " $3]++ { next }
    !(($2 " " $3) in id) { missing++; next }
    { if (!($2 in body)) type[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", type[i], body[type[i]]
          print "}"
          if (missing) printf "aapt.sh: %s: %d names in its R.txt have no resource (older versions of its deps?)\n", pkg, missing > "/dev/stderr" }
  ' "$out/aapt/R.txt" "$txt" > "$dir/R.java"
done

mkdir -p "$out/test-classes/com/android/tools"
{ echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$out/resources.ap_"
  echo "android_custom_package=$app"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$out/test-classes/com/android/tools/test_config.properties"
