#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res/ for aapt),
# then has Debian's aapt make R (app and library packages) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
t=target
mkdir -p $t/classes $t/generated-sources/r $t/aar
res_args=(-S src/main/res)
packages=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  if [[ $name == monitor-* ]]; then   # androidx.test, for the tests' class path only
    mkdir -p $t/aar/monitor && cp "$dir/classes.jar" $t/aar/monitor/classes.jar
    continue
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Jetifier's step: jiecaovideoplayer still names the support library (android.support.v7 AppCompatActivity,
# ActionBar, ContextThemeWrapper); its class files get the androidx.appcompat names, same length, in place.
{ grep -rlZ -a --include='*.class' 'android/support/v7/' $t/classes || true; } | xargs -0 -r perl -pi -e 's#android/support/v7/#androidx/appcompat/#g'
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${assets[@]}" -I "$framework" -F $t/resources.ap_ ${extra:+--extra-packages "$extra"}
