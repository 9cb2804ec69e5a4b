#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes on the class path
# (target/classes), and runs Debian's aapt over the app's and the AARs' resources to make R
# and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "../../aar/$name.aar")
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd $T/classes && unzip -qo "../aar-x/$name/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
# me.weltarix.updateapp keeps its own R.java in src/main/java
rm -rf $T/generated-sources/r/me/weltarix
# Manifest.java (the JPush permission) is in src/main/java too
rm -f $T/generated-sources/r/com/galvovex/shizuishan/Manifest.java
